/*
 * Checks the wallet screen and the account-entry screen behind the withdrawal. The first test
 * waits for the tip text supplied by the server data. It then checks the grouped balance on screen
 * and the raw balance handed to the withdrawal screen. The second registers this test on EventBus
 * only around the confirm tap and catches the ToCashChooseAccountEvent in chosenAccount. It then
 * checks that the screen is finishing and that the account was stored in preferences.
 */
package com.belvabex.mine.wallet;

import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.mine.R;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The wallet: balance, withdraw to Alipay and the account entry it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest extends MineLifeTest {

    /**
     * Set by onAccount while the test is registered on EventBus; null until an event arrives.
     */
    private String chosenAccount;

    @Test
    public void showsTheBalanceAndWithdrawCarriesIt() throws Exception {
        final MyWalletActivity wallet = start(routeIntent("/uama_mine/MyWalletActivity", new Bundle()));

        final TextView tip = wallet.findViewById(R.id.textTips);
        waitFor(() -> "充值送红包".contentEquals(tip.getText()));
        TextView money = wallet.findViewById(R.id.money_tv);
        // The balance 1234.50 is shown with a thousands separator, so only "1,234" is looked for.
        // The text itself serves as the failure message.
        assertTrue(money.getText().toString(), money.getText().toString().contains("1,234"));

        tap(wallet.findViewById(R.id.wallet_tixian));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(ToCashPlatFormActivity.class.getName(), started.getComponent().getClassName());
        // The withdrawal screen gets the balance unformatted, as the string "1234.50".
        assertEquals("1234.50", started.getStringExtra("accountMoney"));
    }

    @Subscribe
    public void onAccount(ToCashChooseAccountEvent event) {
        chosenAccount = event.account;
    }

    @Test
    public void theAccountEnteredGoesBackToTheWithdrawalAndIsRemembered() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cemChoosePlatform", "");
        InputCashAccountActivity screen = start(routeIntent("/uama_mine/InputCashAccountActivity", extras));
        // Registered after the screen starts and unregistered in finally, so this test object does
        // not stay subscribed if the tap throws.
        EventBus.getDefault().register(this);
        try {
            ((EditText) screen.findViewById(R.id.et_cash_account)).setText("pay@example.com");
            tap(screen.findViewById(R.id.tv_cash_account_confirm));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("pay@example.com", chosenAccount);
        assertTrue(screen.isFinishing());
        List<String> saved = PreferenceUtils.getToCashAlipayAccount();
        // The typed account must be the first entry of the stored list.
        assertEquals("pay@example.com", saved.get(0));
    }
}
