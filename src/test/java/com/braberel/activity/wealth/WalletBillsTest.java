/*
 * Runs the wallet screens in Robolectric through their router paths, using the server, sign-in and
 * view-search helpers of MineLifeTest and MineLifeScreens. Tests find text in a screen's decor
 * view to see what it shows. They follow a tap to the intent it started, start that intent
 * themselves, and check what reached the server. The two prepaid card tests differ only in the
 * user's payment password flag. With the flag set, the card item opens the card screen; without
 * it, a dialog asks the user to set a password and nothing is started.
 */
package com.braberel.activity.wealth;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.requested;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.signIn;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.mine.bean.RedPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Red packets, bills, recharge (by amount and by prepaid card) and the payment password of the wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletBillsTest extends MineLifeTest {

    @Test
    public void theRedPacketDialogShowsThePacketsItIsGiven() throws Exception {
        RedPacket packet = new RedPacket();
        packet.setMoney("5");
        packet.setTypeName("注册红包");
        ArrayList<RedPacket> packets = new ArrayList<>();
        packets.add(packet);
        Bundle extras = new Bundle();
        // The packets go in as a serializable ArrayList under "redPacketList", with type 1, and
        // the dialog is expected to show each packet's type name.
        extras.putSerializable("redPacketList", packets);
        extras.putInt("type", 1);

        Activity dialog = start(routeIntent("/uama_mine/RedPacketDialogActivity", extras));

        assertNotNull(find(dialog.getWindow().getDecorView(), "注册红包"));
    }

    @Test
    public void aBillOfTheListOpensItsDetail() throws Exception {
        Activity bills = start(routeIntent("/uama_mine_app/MyBillActivity", new Bundle()));
        final android.view.View root = bills.getWindow().getDecorView();
        // The test waits for the row's amount text before clicking it, because the list fills from
        // the server's answer.
        waitFor(() -> find(root, "+100.00") != null);

        clickRow(find(root, "+100.00"));
        android.content.Intent started = nextStarted();
        assertEquals(MyBillDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen must receive the clicked bill's id, "b1", as its billId extra.
        assertEquals("b1", started.getStringExtra("billId"));

        // The captured intent is started by hand, because the tap only recorded it.
        final Activity detail = start(started);
        waitFor(() -> find(detail.getWindow().getDecorView(), "钱包充值") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "¥1334.50"));
    }

    @Test
    public void myRedPacketsShowTheirList() throws Exception {
        Activity packets = start(routeIntent("/uama_mine_app/MyRedPacketActivity", new Bundle()));
        final android.view.View root = packets.getWindow().getDecorView();
        waitFor(() -> find(root, "新人红包") != null);
    }

    @Test
    public void aCheckedSmsCodeLeadsToSettingThePaymentPassword() throws Exception {
        signIn();
        Activity keep = start(routeIntent("/uama_lift/SetPhoneKeepActivity", new Bundle()));
        ((android.widget.EditText) keep.findViewById(com.braberel.R.id.input_short_msg)).setText("123456");
        tap(keep.findViewById(com.braberel.R.id.btn_next_step));

        // A one-element array lets the lambda keep the intent it finds, because a lambda captures
        // only effectively final locals. The assignment inside the condition stops on the first
        // non-null intent.
        final android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        org.junit.Assert.assertEquals(SetPaymentPasswordActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void rechargeLoadsItsRechargeOffers() throws Exception {
        start(routeIntent("/uama_lift/RechargeActivity", new Bundle()));
        // Opening the recharge screen alone must request its recharge offers.
        waitFor(() -> requested(server, "/treasureShu/getRechargeActivity"));
    }

    @Test
    public void aPrepaidCardIsSentAndItsScreenCloses() throws Exception {
        signIn();
        // With this flag set, the card item leads straight to the card screen; the last recharge
        // test leaves the flag unset.
        DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
        Activity recharge = start(routeIntent("/uama_lift/RechargeActivity", new Bundle()));
        tap(recharge.findViewById(com.braberel.R.id.tv_recharge_card));
        android.content.Intent started = nextStarted();
        assertEquals(GreenTownRechargeCardActivity.class.getName(), started.getComponent().getClassName());

        final Activity card = start(started);
        ((EditText) card.findViewById(com.braberel.R.id.et_recharge_card_number)).setText("8800123");
        ((EditText) card.findViewById(com.braberel.R.id.et_recharge_card_password)).setText("654321");
        tap(card.findViewById(com.braberel.R.id.btn_recharge_card_sure));

        // The card screen must finish first. After that, both the card number and the card
        // password must appear in the recorded submit request.
        waitFor(card::isFinishing);
        assertSent(server, "/treasure/submitRechargeByCard", "cardNo=8800123", "cardPassword=654321");
    }

    @Test
    public void withoutAPaymentPasswordRechargeAsksToSetOneFirst() throws Exception {
        signIn();
        Activity recharge = start(routeIntent("/uama_lift/RechargeActivity", new Bundle()));
        // The dialog shown as the screen opens is closed first, so the showing dialog found after
        // the tap is one the tap opened.
        ShadowDialog.getLatestDialog().dismiss();

        tap(recharge.findViewById(com.braberel.R.id.tv_recharge_card));

        // No started screen plus a showing dialog with the no-password text shows that the tap
        // stopped at the prompt.
        assertNull(nextStarted());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(find(ask.getWindow().getDecorView(), recharge.getString(com.braberel.R.string.mine_tip_no_pay_password)));
    }

    @Test
    public void theBanksPaymentPageLoadsAndClosingReportsBack() throws Exception {
        Bundle extras = new Bundle();
        // url() ends with "/", so this is the server's base address followed by cnc/pay.
        extras.putString("cncUrl", server.url() + "cnc/pay");
        Activity page = start(routeIntent("/uama_lift/CncWebviewActivity", extras));
        android.webkit.WebView web = page.findViewById(com.braberel.R.id.wv_cnc_pay);
        assertEquals(server.url() + "cnc/pay", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());

        // Back must close the payment page and leave RESULT_OK as its result.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());
    }
}
