/*
 * Walks two purchase paths against the shop stub server: product detail through the SKU chooser to
 * confirmation and the pay screen, and cart select-all through confirmation to the pay screen.
 * Each step waits for the request or text that shows the current screen has loaded, forces a
 * layout so views can be found and clicked, and starts the next screen from the intent the app
 * started. order does the confirmation step for both tests and returns the pay screen's intent.
 * The server is a JUnit rule field, which JUnit applies around each test.
 */
package com.braberel.activity.business;

import static com.braberel.activity.business.ShopScreens.aMomentLater;
import static com.braberel.activity.business.ShopScreens.find;
import static com.braberel.activity.business.ShopScreens.layout;
import static com.braberel.activity.business.ShopScreens.pick;
import static com.braberel.activity.business.ShopScreens.routeIntent;
import static com.braberel.activity.business.ShopScreens.skuChooser;
import static com.braberel.activity.business.ShopScreens.start;
import static com.braberel.activity.business.ShopScreens.started;
import static com.braberel.activity.business.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.PayStyleInfo;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying now from the product detail or from the cart: confirmed, ordered, and paid for on the pay screen (which cannot pay here). */
@RunWith(RobolectricTestRunner.class)
public class BuyAndPayTest {

    @Rule
    public final ShopScreens.Server server = new ShopScreens.Server();

    @Test
    public void buyingNowFromTheDetailOrdersTheChosenSkuAndThePayScreenCannotPayWithoutWeChat() throws Exception {
        PreferenceUtils.putToken("t1"); // signed in
        Bundle extras = new Bundle();
        extras.putString("productId", "p1");
        FragmentActivity detail = start(routeIntent("/uama_main/SkuProductDetailActivity", extras));
        server.await("/order/getModuleInfo");
        // Layout after the wait so the loaded views are measured before they are searched and
        // clicked.
        layout(detail.getWindow().getDecorView());
        TestApp.find(detail.getWindow().getDecorView(), "立即购买").performClick();
        View root = skuChooser(detail);
        // The SKU data is fetched for the product id given in the extras.
        assertTrue(server.request("/shopGoods/getProductDetailInfo").query.contains("productId=p1"));
        // Choosing colour and size picks the SKU whose id, p11, the order body is then checked
        // for.
        pick(root, "红", "L");
        root.findViewById(R.id.confirm_tv).performClick();

        // The chooser's confirm starts the confirmation screen, which the test starts by hand from
        // the recorded intent before ordering.
        Intent payIntent = order(start(started(ProductConfirmActivity.class)));
        assertTrue(server.request("/order/insertNewOrderInShoppingCart").body.contains("p11"));
        // The pay screen gets the order id the server answered with, inside a serialized PayInfo.
        assertEquals("o1", ((PayInfo) payIntent.getSerializableExtra("payInfo")).getOrderId());

        OnLinePayActivity pay = start(payIntent);
        // the first way to pay is chosen once the wallet switch has answered
        waitFor(() -> ((PayStyleInfo) ((ListView) pay.findViewById(R.id.listview_line_pay)).getAdapter().getItem(0)).isSelect());
        // Lets time pass before the submit tap so it is not taken for a quick repeat.
        aMomentLater();
        pay.findViewById(R.id.btn_watercommit_submit).performClick(); // WeChat, the order's one way to pay
        // On failure the message shows the last toast actually shown; showedToast matches any
        // toast shown during the test.
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("您还未安装微信客户端，请安装重试"));
    }

    @Test
    public void theProductsChosenInTheCartAreOrderedAndTheirIdsReachThePayScreen() throws Exception {
        Activity cart = start(routeIntent("/uama_lift/ShopCartActivity", new Bundle()));
        waitFor(() -> find(cart.getWindow().getDecorView(), "T恤") != null);
        layout(cart.getWindow().getDecorView());
        // Selecting all puts every cart item, here only p11, into the order.
        cart.findViewById(R.id.rl_choose_all_bottom_group).performClick();
        aMomentLater();
        cart.findViewById(R.id.tv_submit).performClick();
        // Submitting first checks the chosen items with the server; the confirmation screen is
        // looked for only after that request.
        server.await("/order/checkParamForNewOrderList");

        Intent confirm = started(ProductConfirmActivity.class);
        assertEquals("p11", confirm.getStringExtra("productIds"));
        // The ids chosen in the cart are carried through confirmation to the pay screen as
        // selectedProductIds.
        assertEquals("p11", order(start(confirm)).getStringExtra("selectedProductIds"));
    }

    /** Orders on the confirmation screen once the default address shows, and gives the pay screen's intent. */
    private Intent order(ProductConfirmActivity confirm) throws Exception {
        // Orders only once the default address shows, by its contact name, so the order has an
        // address.
        waitFor(() -> find(confirm.getWindow().getDecorView(), "张三") != null);
        layout(confirm.getWindow().getDecorView());
        aMomentLater(); // past the double-click guard of the chooser's confirm
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // The pay screen is looked for only once the order request has reached the server.
        server.await("/order/insertNewOrderInShoppingCart");
        return started(OnLinePayActivity.class);
    }
}
