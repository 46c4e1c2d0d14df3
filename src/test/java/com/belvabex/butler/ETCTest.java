/*
 * Tests the ETC service screens opened by code 206. In the default mode the floating button leads
 * to the branch screen, whose city and branch result is injected with receiveResult, and the flow
 * ends in an order confirmation that carries the choices. In online mode the button does nothing
 * until a card comes back from the card screen, and then it hands an ETCInfo with mode and card to
 * the customer-info screen. The picker screens never run, because their results are injected
 * through the activity shadows.
 */
package com.belvabex.butler;

import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.xflc.MainScreens;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 3 of the butler part: an ETC card (code 206) booked at a branch, up to the order confirmation. */
public class ETCTest extends ButlerScreens {

    @Test
    public void aBranchVisitIsBookedWithTheCityAndBranchChosen() throws Exception {
        ETCActivity etc = openEtc();
        // Tapping the floating button without choosing a mode takes the branch path, which shows
        // that the branch visit is the default.
        click(etc.floatingActionButton);

        Intent toBranch = MainScreens.nextStarted();
        assertEquals(ETCBranchSiteActivity.class.getName(), toBranch.getComponent().getClassName());
        Activity branch = MainScreens.start(toBranch);
        click(branch.findViewById(R.id.city_layout));
        ShadowActivity.IntentForResult toCities = shadowOf(branch).getNextStartedActivityForResult();
        assertEquals("com.braberel.activity.server.ChooseCityActivity", toCities.intent.getComponent().getClassName());
        // These extras stand for the city picker's answer: a city id and name, plus a branch id
        // and description.
        Intent picked = new Intent().putExtra("cityId", "330100").putExtra("cityName", "杭州")
                .putExtra("pointId", "p1").putExtra("pointDesc", "西湖支行");
        shadowOf(branch).receiveResult(toCities.intent, Activity.RESULT_OK, picked);
        click(branch.findViewById(R.id.submit));

        Intent[] confirm = new Intent[1];
        waitFor(() -> (confirm[0] = MainScreens.nextStarted(OrderConfirmActivity.class)) != null);
        // The last request before the confirmation opens is the server-time lookup for
        // sub-community s1.
        assertEquals("/server/serverTime/s1", server.requests().get(server.requests().size() - 1).path);
        // The etc extra joins label:value pairs with semicolons, while etcRight holds only the
        // values, in the same order.
        assertEquals("业务类型:预约办理;城市名称:杭州;网点名称:西湖支行", confirm[0].getStringExtra("etc"));
        assertArrayEquals(new String[] {"预约办理", "杭州", "西湖支行"}, confirm[0].getStringArrayExtra("etcRight"));
    }

    @Test
    public void onlineTheCardChosenOnTheCardScreenIsNeededAndHandedOn() throws Exception {
        ETCActivity etc = openEtc();
        click(etc.findViewById(R.id.online));
        click(etc.floatingActionButton);
        // nextStarted returning null shows that the button starts nothing while no card is chosen.
        assertNull("no card, no next screen", MainScreens.nextStarted());

        click(etc.findViewById(R.id.card_layout));
        ShadowActivity.IntentForResult toCards = shadowOf(etc).getNextStartedActivityForResult();
        assertEquals(ETCChooseCardActivity.class.getName(), toCards.intent.getComponent().getClassName());
        Intent card = new Intent().putExtra("cardId", "k1").putExtra("cardName", "白金卡");
        // The card comes back with result code 222, not RESULT_OK, and the screen is then expected
        // to show the card name.
        shadowOf(etc).receiveResult(toCards.intent, 222, card);
        waitForText(etc, "白金卡");
        click(etc.floatingActionButton);

        // The customer screen gets the choices as one parcelable ETCInfo, not as separate extras.
        Intent toCustomer = MainScreens.nextStarted(ETCCustomerInfoActivity.class);
        ETCInfo info = toCustomer.getParcelableExtra("etcInfo");
        assertEquals("在线开卡", info.getMode());
        assertEquals("白金卡", info.getCard());
    }

    /** Opens the ETC screen of code 206 and waits for the user's address on it. */
    private static ETCActivity openEtc() throws Exception {
        ETCActivity etc = (ETCActivity) openService(206, "中信ETC");
        waitForText(etc, "翠苑-3-1-101");
        return etc;
    }
}
