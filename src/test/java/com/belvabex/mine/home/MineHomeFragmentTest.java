/*
 * One Robolectric test that hosts the mine home fragment. It waits until the stub server's data
 * fills the name, score, red packet, order, express and family-count views. It then taps the entry
 * holding the wallet text and checks that the wallet screen is started.
 */
package com.belvabex.mine.home;

import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.host;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.shows;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.mine.R;
import com.belvabex.mine.wallet.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: the user's figures, order and family counts, and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineHomeFragmentTest extends MineLifeTest {

    @Test
    public void showsTheUsersFiguresAndCountsAndTheWalletEntryTappedByItsWordOpensTheWallet() throws Exception {
        final MineHomeFragment fragment = MineHomeFragment.newInstance();
        host(fragment);

        final TextView name = fragment.getView().findViewById(R.id.user_name_tv);
        // Only the name is waited for. Score and red packets are read straight after it, so the
        // test relies on them being filled by the same time.
        waitFor(() -> "张三".contentEquals(name.getText()));
        TextView score = fragment.getView().findViewById(R.id.score_tv);
        assertEquals("88", score.getText().toString());
        TextView redPackets = fragment.getView().findViewById(R.id.red_packet_tv);
        assertEquals("3", redPackets.getText().toString());
        final View page = fragment.getView();
        // The expected family text comes from the app's own format string with 4. A change of
        // wording therefore keeps the test passing; only a different count fails it.
        final String family = fragment.getString(R.string.mine_family_member_count_format, 4);
        // These are waited for again rather than read at once, so the test does not rely on them
        // arriving with the user data.
        waitFor(() -> shows(page.findViewById(R.id.my_order_layout), "5")
                && family.contentEquals(((TextView) page.findViewById(R.id.familyMemberCountView)).getText()));
        // The express count is read without waiting, after the order count has shown.
        assertTrue(shows(page.findViewById(R.id.my_express_layout), "1"));

        // A finger on the word lands on the entry that holds it.
        View wallet = find(page, "钱包");
        while (!wallet.isClickable()) {
            wallet = (View) wallet.getParent();
        }
        tap(wallet);
        // nextStarted gives the screen started last, so a screen started by the tap's parent entry
        // is what gets checked.
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(MyWalletActivity.class.getName(), started.getComponent().getClassName());
    }
}
