/*
 * Drives the address list, opened through the router with a gift order in its extras, by choosing
 * the listed address and confirming the dialog. It then checks that the stub server got a gift
 * submission naming both that address and the order, and that the screen closed with a success
 * toast. The ShopScreens.Server rule serves the endpoints this test waits on and records what the
 * screen sends.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.server.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift job's last step: an address chosen for a gift order nobody claimed in time is sent for the order. */
@RunWith(RobolectricTestRunner.class)
public class GiftAddressTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own Server rule and its
     * own record of requests.
     */
    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void theChosenAddressIsSubmittedForTheGiftOrder() throws Exception {
        ServerOrderInfo gift = new ServerOrderInfo();
        gift.setOrderId("o9");
        Bundle extras = new Bundle();
        extras.putSerializable("serverOrderInfo", gift); // as the order detail's gift part hands it on ("修改地址")
        Activity addresses = start(routeIntent("/uama_main/ReceiverAddressActivity", extras));
        View root = addresses.getWindow().getDecorView();
        // The address list arrives asynchronously, so the test waits until the name is shown
        // before laying out and clicking.
        waitFor(() -> find(root, "张三") != null);
        layout(root);

        addresses.findViewById(R.id.layout_choose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确认选择该收货地址
        // await blocks until the submission reaches the stub; the body must carry addrId=a1 from
        // the chosen address and caseId=o9 taken from the gift order's id.
        StubServer.Request submit = server.await("/grant/grantOrderSubmit");
        assertTrue(submit.body, submit.body.contains("addrId=a1") && submit.body.contains("caseId=o9"));
        // The screen finishes after the server answers, so the test waits for isFinishing before
        // looking for the toast.
        waitFor(addresses::isFinishing);
        assertTrue(ShadowToast.showedToast("添加地址成功"));
        EventBus.getDefault().unregister(addresses); // as its onDestroy does; Robolectric does not destroy finished screens
    }
}
