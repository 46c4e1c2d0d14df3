/*
 * Walks the Alipay withdrawal screen through its steps: the amount field, a dialog asking for the
 * payee name, then a six-key password keypad. setUp stores one saved account before each test, and
 * the success screen receives that account. withdraw50 runs the whole flow. The tests then check
 * the screen started, the dialog shown for a wrong password, or that an amount out of range sends
 * nothing.
 */
package com.belvabex.mine.wallet;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.count;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.request;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.mine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawal to Alipay: amount, payee name, payment password, then the success screen. */
@RunWith(RobolectricTestRunner.class)
public class ToCashActivityTest extends MineLifeTest {

    @Before
    public void setUp() throws Exception {
        // The saved accounts are kept as a JSON array string, and its single entry is the account
        // the withdrawal goes to.
        PreferenceUtils.putToCashAlipayAccount("[\"pay@example.com\"]");
    }

    private ToCashActivity open(String balance) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("accountMoney", balance);
        return start(routeIntent("/uama_mine/ToCashActivity", extras));
    }

    @Test
    public void aWithdrawalWithNameAndPasswordOpensTheSuccessScreen() throws Exception {
        withdraw50();

        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(ToCashSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("pay@example.com", started[0].getStringExtra("to_cash_account"));
        assertEquals("50", started[0].getStringExtra("to_cash_money"));
        // The password is sent as the SHA digest that SecureUtils gives for the six typed keys
        // followed by the suffix, not as the digits themselves.
        assertSent(server, "/treasure/aliWithdraw", "money=50", "pwd=" + com.belvabex.common.utils.SecureUtils.getSHA("111111PASSWORD_SALT"));
    }

    @Test
    public void aWrongPasswordOffersToEnterItAgain() throws Exception {
        // The server answers from the "wrong-password" data, and under it the retry dialog below
        // appears after the first attempt.
        serve("wrong-password");
        withdraw50();

        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误，还可以输入3次") != null);
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(tip, "忘记密码"));
        // Only the keypad is filled again. The second request must carry the digest for 222222,
        // and no screen may be started.
        tap(find(tip, "重新输入"));
        enterPassword("2");

        waitFor(() -> count(server, "/treasure/aliWithdraw") == 2);
        assertTrue(server.requests().get(server.requests().size() - 1).query.contains("pwd=" + com.belvabex.common.utils.SecureUtils.getSHA("222222PASSWORD_SALT")));
        assertNull(nextStarted());
    }

    /** Withdraws 50 of a balance of 100 for payee 李雷 with password 111111. */
    private void withdraw50() throws Exception {
        ToCashActivity screen = open("100");
        ((EditText) screen.findViewById(R.id.edit_input_money)).setText("50");
        tap(screen.findViewById(R.id.tv_to_cash_submit));
        // After submit, the name dialog is the latest alert dialog, and its first EditText takes
        // the payee name.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(nameDialog.getWindow().getDecorView()).setText("李雷");
        tap(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        enterPassword("1");
    }

    /** Taps the key six times on the password keypad shown last. */
    private static void enterPassword(String key) {
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Six taps fill the password. Each key view is found by its tag, which is the key's digit.
        for (int i = 0; i < 6; i++) {
            keypad.findViewWithTag(key).performClick();
        }
    }

    @Test
    public void amountsAboveTheBalanceOrBelowATenthAreNotSent() throws Exception {
        ToCashActivity screen = open("100");
        EditText money = screen.findViewById(R.id.edit_input_money);

        money.setText("100.5");
        // 100.5 is above the balance of 100, so submit is not clickable.
        assertFalse(screen.findViewById(R.id.tv_to_cash_submit).isClickable());

        money.setText("0.05");
        // 0.05 is below a tenth yet leaves submit clickable. The tap then clears the field and no
        // withdrawal request is made.
        assertTrue(screen.findViewById(R.id.tv_to_cash_submit).isClickable());
        tap(screen.findViewById(R.id.tv_to_cash_submit));
        assertEquals("", money.getText().toString());
        assertNull(request(server, "/treasure/aliWithdraw"));
    }

    /**
     * Depth-first search for the first EditText under the view; null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
