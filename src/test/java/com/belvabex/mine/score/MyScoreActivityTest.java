/*
 * Drives the score screens of the mine module and checks what they show, what they start and what
 * reaches the test server. The history and exchange-list tests open screens by route and wait for
 * text from the server data. The confirmation tests build the confirmation screen directly from a
 * product made in exchangeConfirmation. They tap its buttons through tapLater so that no tap falls
 * inside the screen's half-second guard. Requests are checked with assertSent against the server
 * field inherited from MineLifeTest.
 */
package com.belvabex.mine.score;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.braberel.activity.my.usercenter.ExchangeConfirmActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.belvabex.mine.MineLifeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The score history and the score exchange it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest extends MineLifeTest {

    @Test
    public void showsTheScoreHistoryPageByPage() throws Exception {
        Activity screen = start(routeIntent("/uama_mine/MyScoreActivity", new Bundle()));
        final View root = screen.getWindow().getDecorView();

        // The history arrives asynchronously, so the row text is awaited before the request is
        // checked. The first page is asked for with 20 rows.
        waitFor(() -> find(root, "签到奖励") != null);
        assertSent(server, "/login/userIntLog", "curPage=1", "pageSize=20");
    }

    @Test
    public void theExchangeListOpensAProductToExchange() throws Exception {
        Activity screen = start(routeIntent("/uama_mine_app/ScoreExchangeActivity", new Bundle()));
        final View root = screen.getWindow().getDecorView();

        // Both the product name and its score must be on screen before the row is clicked, so that
        // the started intent can carry both.
        waitFor(() -> find(root, "保温杯") != null && find(root, "88") != null);
        clickRow(find(root, "保温杯"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.my.usercenter.ExchangeObjActivity", started.getComponent().getClassName());
        // The started screen must receive the row's product id and score as string extras.
        assertEquals("x1", started.getStringExtra("productId"));
        assertEquals("88", started.getStringExtra("score"));
    }

    @Test
    public void theCountStopsAtTheUsersScoreAndTheExchangeSendsTheTotal() throws Exception {
        Activity confirm = exchangeConfirmation("88");
        EditText count = confirm.findViewById(com.braberel.R.id.count);

        // With a score of 88 and items at 30, at most 2 fit (88 / 30 rounded down). That is below
        // both the per-user limit of 5 and the 10 left, so the first plus goes from 1 to 2 and the
        // second leaves it at 2.
        tapLater(confirm.findViewById(com.braberel.R.id.count_plus));
        assertEquals("2", count.getText().toString());
        tapLater(confirm.findViewById(com.braberel.R.id.count_plus));
        assertEquals("2", count.getText().toString());

        tapLater(confirm.findViewById(com.braberel.R.id.exchange_submit));
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(ScoreExchangeActivity.class.getName(), started[0].getComponent().getClassName());
        // The total sent is the count times the unit score: 2 × 30 = 60. Submitting returns to the
        // exchange list.
        assertSent(server, "/integral/productBuy", "requiredTotalScore=60", "itemNum=2", "specId=x1");
    }

    @Test
    public void aCountTypedWhileTheScoreIsBelowOneItemIsTurnedBack() throws Exception {
        Activity confirm = exchangeConfirmation("20");
        EditText count = confirm.findViewById(com.braberel.R.id.count);

        // A score of 20 buys no item at 30, yet the typed count is turned back to 1 rather than to
        // 0.
        count.setText("2");
        assertEquals("1", count.getText().toString());
    }

    /** The exchange confirmation of a cup at 30 points (at most 5 a user, 10 left) for a user with the given score. */
    private static Activity exchangeConfirmation(String score) throws Exception {
        com.braberel.domain.ExchangProductDetail product = new com.braberel.domain.ExchangProductDetail();
        product.setProductId("x1");
        product.setName("保温杯");
        product.setRequiredScore(30);
        product.setMaxRedeemNumber(5);
        product.setRemainingNumber(10);
        Bundle extras = new Bundle();
        extras.putSerializable("info", product);
        extras.putString("score", score);
        return start(new Intent(RuntimeEnvironment.getApplication(), ExchangeConfirmActivity.class).putExtras(extras));
    }

    /** Taps after the half second the screen's buttons wait between taps. */
    private static void tapLater(View view) {
        // 600 ms of looper time is more than the half second the guard waits, so the tap is not
        // dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(view);
    }
}
