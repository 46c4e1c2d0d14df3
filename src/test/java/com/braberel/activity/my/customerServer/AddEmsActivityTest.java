package com.braberel.activity.my.customerServer;

import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.ShopScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** After-sales: the return waybill with its courier is sent and the application screen reloads. */
@RunWith(RobolectricTestRunner.class)
public class AddEmsActivityTest {

    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void theWaybillAndItsCourierAreSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEmsActivity.class).putExtra("customerId", "a1");
        AddEmsActivity screen = Robolectric.buildActivity(AddEmsActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.ems_no_edt)).setText("SF123");

        screen.findViewById(R.id.ems_firm_tv).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(ExpressFirmActivity.class.getName(), chooser.intent.getComponent().getClassName());
        shadow.receiveResult(chooser.intent, 1992, new Intent().putExtra("ems_name", "顺丰").putExtra("emsCode", "SF"));

        screen.findViewById(R.id.ems_submit_btn).performClick();
        String query = server.await("/afterSales/updateLogistics").query;
        assertTrue(query, query.contains("expNo=SF123") && query.contains("expCode=SF") && query.contains("id=a1"));
        waitFor(screen::isFinishing);
        assertEquals(2, shadow.getResultCode());
    }
}
