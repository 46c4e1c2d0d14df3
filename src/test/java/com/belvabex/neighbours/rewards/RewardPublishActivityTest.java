/*
 * Covers the reward flow across two screens. The publish screen collects label, title, content and
 * a closing date, and starts the payment screen with them as extras only once the date is set.
 * payExtras() builds those same extras so payment can be started directly. The payment test stores
 * a user with a payment password set, waits for the balance, enters an amount and a count, and
 * types a six-digit password. The short balance must then lead to a recharge offer, whose request
 * carries the order id and the shortfall.
 */
package com.belvabex.neighbours.rewards;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.tap;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.neighbour.RewardPayActivity;
import com.braberel.activity.neighbour.RewardPublishActivity;
import com.belvabex.neighbours.NeighboursScreenTest;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: a reward is written (label, title, content, closing date) and handed on to payment, which is not made when the balance falls short. */
public class RewardPublishActivityTest extends NeighboursScreenTest {

    /**
     * Path of the recharge request that the stub server records when the offered recharge is
     * accepted.
     */
    private static final String RECHARGE = "/pay/getAlipayRechargeInfo/rechargeReward";
    @After
    public void tearDown() throws Exception {
        // The payment test stores a user globally; clearing it after each test keeps it out of the
        // next test.
        DataConstants.setUserinfoHistory(null);
    }

    /** What the publish screen hands on to payment. */
    private static Bundle payExtras() {
        Bundle extras = new Bundle();
        extras.putString("title", "Walk my dog");
        extras.putString("content", "Saturday morning, one hour");
        extras.putInt("label", 2);
        // Same text format the publish screen builds from its date picker.
        extras.putString("time", "2026-12-31");
        return extras;
    }

    @Test
    public void aWrittenRewardGoesOnToPaymentOnlyWithAClosingDate() throws Exception {
        server = server("reward");
        RewardPublishActivity screen = start(RewardPublishActivity.class, new Bundle());
        // The label cycles help -> skill.
        screen.findViewById(R.id.tv_reward_publish_label).performClick();
        ((EditText) screen.findViewById(R.id.et_reward_publish_title)).setText("Walk my dog");
        ((EditText) screen.findViewById(R.id.et_reward_publish_content)).setText("Saturday morning, one hour");

        screen.findViewById(R.id.tv_reward_publish_next).performClick();
        // With title and content but no closing date, the next button starts nothing.
        assertNull(started());

        screen.findViewById(R.id.tv_reward_publish_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 selects the twelfth month and yields the time
        // string checked below.
        picker.updateDate(2026, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback update the screen before next is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_reward_publish_next).performClick();

        Intent next = started();
        assertEquals(RewardPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Walk my dog", next.getStringExtra("title"));
        // The single click on the label moved it to the value sent as 2.
        assertEquals(2, next.getIntExtra("label", 0));
        assertEquals("2026-12-31", next.getStringExtra("time"));
    }

    @Test
    public void paymentShowsTheBalanceAndOffersARechargeWhenItFallsShort() throws Exception {
        server = server("reward");
        UserInfo user = new UserInfo();
        user.setIsSetPaymentPassword(true);
        // The stored user has a payment password set; tearDown clears it.
        DataConstants.setUserinfoHistory(user);
        RewardPayActivity screen = start(RewardPayActivity.class, payExtras());
        TextView balance = (TextView) screen.findViewById(R.id.tv_my_money);
        // The balance comes from the server, so the test waits until it is shown.
        waitFor(() -> balance.getText().toString().contains("88.50"));
        ((EditText) screen.findViewById(R.id.et_money)).setText("5");
        ((EditText) screen.findViewById(R.id.et_person)).setText("20");

        tap(screen.findViewById(R.id.btn_pay_submit));
        View keypad = ShadowDialog.getLatestDialog().findViewById(R.id.pwd_view);
        // Six taps on the key tagged "1" enter a six-digit password.
        for (int i = 0; i < 6; i++) {
            keypad.findViewWithTag("1").performClick();
        }
        // The server finds the balance short: the reward is not published, a recharge of the
        // shortfall is offered instead.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_payment_tips) != null);
        TextView tips = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_payment_tips);
        // The expected 11.50 matches 5 for each of 20 people, which is 100, less the 88.50
        // balance.
        assertTrue(tips.getText().toString(), tips.getText().toString().contains("11.50"));
        // The screen stays open because nothing was published.
        assertTrue(!screen.isFinishing());

        // Accepting the offer sends the recharge request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitFor(() -> request(server, RECHARGE) != null);
        String body = request(server, RECHARGE).body;
        // The order id comes from the stub server's pay answer, and the amount is the shortfall
        // shown in the tips.
        assertTrue(body, body.contains("orderId=r-5") && body.contains("orderMoney=11.50"));
        assertTrue(!screen.isFinishing());
    }
}
