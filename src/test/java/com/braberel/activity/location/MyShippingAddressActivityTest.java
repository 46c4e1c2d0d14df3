/*
 * Tests the receiver address list and the area picker against the "receiver" server data. The
 * first test opens the list through the router, checks a row's joined address, opens the second
 * address in MyReceiverAddressAddActivity, deletes it from there and waits for the list to load
 * again. The second test walks the picker from a province down to a leaf and checks the result it
 * sets. Screens opened from intents are built by hand, because Robolectric does not start them.
 */
package com.braberel.activity.location;

import static com.belvabex.user.AccountTestSupport.laidOut;
import static com.belvabex.user.AccountTestSupport.count;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.routeIntent;
import static com.belvabex.user.AccountTestSupport.sent;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.start;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.entity.MyReceiverAddress;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the receiver address list (place and detail shown joined), an address opened from it and deleted; the area picker. */
@RunWith(RobolectricTestRunner.class)
public class MyShippingAddressActivityTest {

    /**
     * Each test starts its own server and tearDown shuts it down.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAddressShownInTheListOpensIsDeletedAndTheListReloads() throws Exception {
        server = server("receiver");
        Activity addresses = start(routeIntent("/uama_mine_app/MyShippingAddressActivity", new Bundle()));
        ListView list = (ListView) addresses.findViewById(R.id.lv_assess);
        // Two addresses: the community's own first, then ad-1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView builds row 1 on its own, without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_receiver_name)).getText().toString());
        // Stored as 绿城花园$#$3幢2单元101室 under the area 浙江省杭州市西湖区: shown joined, without the separator.
        assertEquals("浙江省杭州市西湖区绿城花园3幢2单元101室", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        // The community's own address (first) cannot be edited; the second opens for editing.
        list.performItemClick(null, 0, 0);
        // The first item starts no activity, so nothing is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        // The edit intent is read from the application's queue of started activities.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyReceiverAddressAddActivity.class.getName(), edit.getComponent().getClassName());
        // The address is passed as a Serializable under "addressInfo", the same extra that
        // MyReceiverAddressAddActivityTest puts into its intent.
        assertEquals("ad-1", ((MyReceiverAddress) edit.getSerializableExtra("addressInfo")).getAddrId());

        MyReceiverAddressAddActivity editor = Robolectric.buildActivity(MyReceiverAddressAddActivity.class, edit).setup().get();
        // The editor's right title button deletes; it asks first, the positive button confirms and
        // idling runs what the click posted.
        editor.findViewById(com.belvabex.common.R.id.title_bar_right_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Two list requests, the first load and one after the delete, show that the list reloaded;
        // the wait needs that and the editor finishing.
        waitFor(() -> editor.isFinishing() && count(server, "/order/receiveAddrList") == 2);
        assertEquals("addressId=ad-1", request(server, "/shippingAddress/removeReceiveAddr").query);
        // Deleting goes as a DELETE with the address id in the query.
        assertEquals("DELETE", request(server, "/shippingAddress/removeReceiveAddr").method);
        assertEquals(editor.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // The default EventBus is shared by the whole process, so a screen left registered here
        // would still be registered in later tests.
        EventBus.getDefault().unregister(addresses); // as its onDestroy does; Robolectric does not destroy the screen
    }

    @Test
    public void theAreaPickerWalksDownToALeafAndReturnsIt() throws Exception {
        server = server("receiver");
        MyAddressSelectWindow picker = start(routeIntent("/shushu_life/MyAddressSelectWindow", new Bundle()));
        RecyclerView areas = (RecyclerView) picker.findViewById(R.id.recyclerView);
        waitFor(() -> areas.getAdapter().getItemCount() == 2);
        // The first level, two areas, is requested with an empty superid.
        assertEquals("superid=", request(server, "/shippingAddress/getAreaList").query);

        // A province has areas below it: the next level opens under its own tab.
        laidOut(areas).getChildAt(0).performClick();
        // The wait ends once listTotal holds two entries, after the province's own level has been
        // added.
        waitFor(() -> picker.listTotal.size() == 2);
        // The second level is requested with the province's id, 33, as superid.
        assertTrue(sent(server, "/shippingAddress/getAreaList", "superid=33"));
        assertEquals("浙江省", ((TextView) picker.findViewById(R.id.tabs1)).getText().toString());

        // A leaf ends the walk with the joined names and its area id.
        laidOut(areas).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The names of the chosen levels are joined with no separator, 浙江省 then 杭州市; areaId is the
        // leaf's own id, 3301.
        assertEquals("浙江省杭州市", shadowOf(picker).getResultIntent().getStringExtra("resultStr"));
        assertEquals("3301", shadowOf(picker).getResultIntent().getStringExtra("areaId"));
    }

}
