/*
 * Tests editing a receiver address. openEdit builds the edit screen with an address parsed from
 * JSON under the "addressInfo" extra, and each test changes fields and then acts. Saving sends the
 * form to /shippingAddress/updateReceiveAddr and finishes with RESULT_OK; a one-character name is
 * refused before any request goes out; going back after an edit shows a dialog instead of
 * finishing.
 */
package com.braberel.activity.location;

import static com.belvabex.user.AccountTestSupport.assertHolds;
import static com.belvabex.user.AccountTestSupport.form;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.view.TitleBar;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a receiver address is edited and saved; a too short name is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverAddressAddActivityTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * detailAddr holds the place and the detail joined by $#$; saving keeps the part before the
     * separator and replaces the part after it.
     */
    private MyReceiverAddressAddActivity openEdit() {
        MyReceiverAddress address = new Gson().fromJson("{\"addrId\":\"ad-1\",\"receiveUser\":\"张三\",\"phone\":\"13800000000\","
                + "\"areaAddr\":\"浙江省杭州市西湖区\",\"areaCode\":\"330106\",\"detailAddr\":\"中山路$#$3幢\","
                + "\"longitude\":\"120.1\",\"latitude\":\"30.2\"}", MyReceiverAddress.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReceiverAddressAddActivity.class);
        intent.putExtra("addressInfo", address);
        // setup runs create, start and resume, so the form is filled from the extra before the
        // test types into it.
        return Robolectric.buildActivity(MyReceiverAddressAddActivity.class, intent).setup().get();
    }

    @Test
    public void editedAddressIsSavedUnderItsId() throws Exception {
        server = server("receiver");
        MyReceiverAddressAddActivity screen = openEdit();
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        // The place is not picked again, only the detail changed: the stored place goes with it.
        ((EditText) screen.findViewById(R.id.et_address_detail)).setText("中山北路88号3楼");
        screen.findViewById(R.id.btn_submit).performClick();

        // The screen finishes only once the save answer is handled, so the form is read after that
        // point.
        waitFor(screen::isFinishing);
        String body = form(server, "/shippingAddress/updateReceiveAddr");
        // 中山路$#$3幢 with the detail typed as 中山北路88号3楼 gives 中山路$#$中山北路88号3楼; the phone is sent
        // unchanged from the opened address.
        assertHolds(body, "addressId=ad-1", "name=李四", "phone=13800000000", "houseAddress=中山路$#$中山北路88号3楼");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aOneCharacterNameIsRefused() throws Exception {
        server = server("receiver");
        MyReceiverAddressAddActivity screen = openEdit();
        ((EditText) screen.findViewById(R.id.et_name)).setText("李");
        screen.findViewById(R.id.btn_submit).performClick();
        // Lets the click debouncer re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();

        // The name must be 2 to 10 characters, so one character gets this toast.
        assertEquals("请输入2-10位真实姓名", ShadowToast.getTextOfLatestToast());
        // No update request went out, so the name check stopped the save before it reached the
        // server.
        assertFalse(requested(server, "/shippingAddress/updateReceiveAddr"));
    }

    @Test
    public void titleBarBackAsksBeforeDroppingAnEdit() throws Exception {
        server = server("receiver");
        MyReceiverAddressAddActivity screen = openEdit();
        ((EditText) screen.findViewById(R.id.et_address_detail)).setText("3幢2单元102室");
        ((TitleBar) screen.findViewById(R.id.title_bar_title_tv).getParent()).leftLayout.performClick();

        // The dialog is showing and the screen is still open, so the edit is not dropped without
        // asking.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
