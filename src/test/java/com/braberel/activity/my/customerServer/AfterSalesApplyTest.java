/*
 * A Robolectric test of the after-sales application path, run against the ShopScreens.Server stub.
 * It opens an order detail by route and taps the apply button found by its text. It then builds
 * the return screen from the intent that tap started for a result, fills in a reason and submits.
 * The multipart form is checked part by part, and the progress screen must open for the new
 * application.
 */
package com.braberel.activity.my.customerServer;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.ShopScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** After-sales applied for from an order: an item of a received order is sent back with a reason, and the new application's progress opens. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesApplyTest {

    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void anItemOfAReceivedOrderIsSentBackFromItsDetailAndTheProgressOpens() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderId", "o1");
        // The orderId extra is the one the route passes to the detail screen; SN001 appears once
        // its details have loaded.
        Activity detail = start(routeIntent("/uama_main/MyOrderDetailActivity", extras));
        waitFor(() -> find(detail.getWindow().getDecorView(), "SN001") != null);
        layout(detail.getWindow().getDecorView());
        // Time passes before the tap so the detail screen does not ignore it.
        aMomentLater();

        find(detail.getWindow().getDecorView(), "申请售后").performClick();
        // The detail starts the return screen for a result, and this test starts that intent
        // itself.
        ShadowActivity.IntentForResult apply = shadowOf(detail).getNextStartedActivityForResult();
        Activity returnGoods = start(apply.intent);
        // The chosen item's colour and size shown on the return screen confirm the right item was
        // handed over.
        assertTrue(find(returnGoods.getWindow().getDecorView(), "红 L") != null);
        ((EditText) returnGoods.findViewById(R.id.return_reason_edt)).setText("尺码不合适");
        returnGoods.findViewById(R.id.return_submit_btn).performClick();

        // await returns the recorded request, so the body is read only after the submit reached
        // the stub.
        String body = server.await("/afterSales/submitAfterSales").body;
        assertTrue(body, part(body, "orderId", "o1") && part(body, "orderDetailId", "p11")
                && part(body, "type", "1") && part(body, "reason", "尺码不合适"));
        // The progress screen opens for the id the submit answer returned.
        assertEquals("a1", started(CustomerScheduleActivity.class).getStringExtra("customerId"));
        EventBus.getDefault().unregister(detail); // as its onDestroy does; Robolectric does not destroy the screen
    }

    /** Whether the multipart body holds the part with the value. */
    private static boolean part(String body, String name, String value) {
        // The name and value are pasted into a regular expression with (?s), so they must not hold
        // regex metacharacters. It matches the name line, any further header lines, a blank line,
        // then the value on its own line. For example, a part with the name type, a blank line and
        // then 1 satisfies part(body, "type", "1").
        return body.matches("(?s).*name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n" + value + "\r\n.*");
    }
}
