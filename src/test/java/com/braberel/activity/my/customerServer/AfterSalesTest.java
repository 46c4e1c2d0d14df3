/*
 * A Robolectric test of a return's progress screen against the ShopScreens.Server stub. The test
 * opens the progress for application a1 by route and taps the add-waybill entry. It builds the
 * waybill screen from the captured intent, fills in the number, and answers its courier chooser by
 * hand. After the submit, it passes the waybill screen's result back to the progress screen, as
 * the system would. The detail request count then shows whether the progress reloaded.
 */
package com.braberel.activity.my.customerServer;

import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.ShopScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** After-sales: the progress of a return asks for the waybill; the waybill with its courier is sent and the progress reloads. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void aReturnsWaybillIsSentFromItsProgressWhichThenReloads() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("customerId", "a1");
        Activity progress = start(routeIntent("/uama_main/CustomerScheduleActivity", extras));
        // This status text appears once the a1 detail has loaded; the add-waybill entry is only
        // tapped after that.
        waitFor(() -> find(progress.getWindow().getDecorView(), "商家已同意退货，请寄回商品") != null);
        layout(progress.getWindow().getDecorView());

        progress.findViewById(R.id.tv_form_add_ems).performClick();
        ShadowActivity.IntentForResult waybillIntent = shadowOf(progress).getNextStartedActivityForResult();
        // Built directly from the intent the progress screen started for a result, so that the
        // test controls the answers in both directions.
        ActivityController<AddEmsActivity> controller = Robolectric.buildActivity(AddEmsActivity.class, waybillIntent.intent).setup();
        AddEmsActivity waybill = controller.get();
        ((EditText) waybill.findViewById(R.id.ems_no_edt)).setText("SF123");
        waybill.findViewById(R.id.ems_firm_tv).performClick();
        // Tapping the courier field must start the courier chooser for a result.
        ShadowActivity.IntentForResult chooser = shadowOf(waybill).getNextStartedActivityForResult();
        assertEquals(ExpressFirmActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The chooser's answer is delivered with 1992 as the result code, carrying the courier's
        // name and its code SF.
        shadowOf(waybill).receiveResult(chooser.intent, 1992, new Intent().putExtra("ems_name", "顺丰").putExtra("emsCode", "SF"));
        waybill.findViewById(R.id.ems_submit_btn).performClick();

        // The waybill number, the courier code and the application id travel in the query string.
        String query = server.await("/afterSales/updateLogistics").query;
        assertTrue(query, query.contains("expNo=SF123") && query.contains("expCode=SF") && query.contains("id=a1"));
        waitFor(waybill::isFinishing);
        // Hands the waybill screen's own result code back with no data, as the system would once
        // that screen finishes.
        shadowOf(progress).receiveResult(waybillIntent.intent, shadowOf(waybill).getResultCode(), null);
        // Exactly two detail requests, one on opening and one after the result, show the progress
        // reloaded.
        waitFor(() -> count(server, "/afterSales/afterSalesDetail/a1") == 2);
    }

    private static long count(ShopScreens.Server server, String path) {
        // Counts recorded requests whose path matches exactly, so query strings do not affect the
        // count.
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }
}
