/*
 * Covers the life tab's business circle: the product tabs of LifeHomeFragment, the recommendation
 * lists and their paging, the special topic list and the promotion web page it opens. Each test
 * hosts a fragment or starts a routed screen, waits until the stub server's data shows, then acts
 * and checks the recorded requests or the intent that was started. serve("more-pages") switches
 * the server to answers that have a next page.
 */
package com.belvabex.life.home;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.count;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.host;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.life.R;
import com.belvabex.life.home.business.BusinessRecommendThemeActivity;
import com.belvabex.mine.MineLifeTest;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The business circle page of the life tab, its product tabs, its recommendation lists (their paging) and the promotion page a topic opens. */
@RunWith(RobolectricTestRunner.class)
public class LifeBusinessCircleTest extends MineLifeTest {

    @Test
    public void productTabsShowTheirGoodsAndAProductOpensItsDetail() throws Exception {
        final LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);

        // The first page is requested with curPage=1 and pageSize=20.
        waitFor(() -> find(fragment.getView(), "有机大米") != null);
        assertSent(server, "/goods/getLifeHomePageProduct", "curPage=1", "pageSize=20");

        clickRow(find(fragment.getView(), "有机大米"));
        // Tapping a product starts the SKU detail screen with that product's id, g100.
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.business.product.sku.SkuProductDetailActivity", started.getComponent().getClassName());
        assertEquals("g100", started.getStringExtra("productId"));
    }

    @Test
    public void aProductTabAsksItsNextPageWithTheMaxSizeOfTheFirst() throws Exception {
        serve("more-pages");
        final LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);
        // each product tab shows the same goods: the scrolled list itself must hold them first
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_life_business_product);
        waitFor(() -> find(list, "商品1") != null);
        // Scrolling far past the end triggers the product tab's load-more.
        list.scrollBy(0, 100000);
        waitFor(() -> nextPageQuery() != null);
        // The second-page request must carry maxSize=57, the value taken from the first page's
        // answer in this scenario.
        assertTrue(nextPageQuery(), nextPageQuery().contains("maxSize=57"));
    }

    private String nextPageQuery() {
        // Walks through all recorded requests in order and returns the query of the first
        // second-page product request, or null while none has been sent.
        for (StubServer.Request request : server.requests()) {
            if ("/goods/getLifeHomePageProduct".equals(request.path) && request.query.contains("curPage=2")) {
                return request.query;
            }
        }
        return null;
    }

    @Test
    public void theSpecialTopicListOpensATopicsPromotionPage() throws Exception {
        // The topic list starts with an empty Bundle, and its first page is shown without any
        // extras.
        final Activity screen = start(routeIntent("/uama_life/BusinessRecommendThemeActivity", new Bundle()));

        final View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, "春季专题") != null);
        clickRow(find(root, "春季专题"));
        Intent started = nextStarted();
        assertNotNull(started);
        // A topic opens its promotion page through the url extra.
        assertEquals("http://127.0.0.1/promotion/p1", started.getStringExtra("url"));
    }

    @Test
    public void aPhotoForAPromotionPageRefusedTheCameraAnswersThePagesFileInputWithNothing() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1/promotion/p1");
        Activity screen = start(routeIntent("/uama_main/BusinessPromotionActivity", extras));
        WebView page = (WebView) ((BridgeWebView) screen.findViewById(com.braberel.R.id.webview)).getView();
        // "none" is a marker that can't be a real answer, so the wait below can tell that the
        // callback has not run yet from an answer of null.
        final Object[] answer = {"none"};
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> answer[0] = uris, null);

        // "拍照", and the user refuses in the permission screen the library's bridge service opens
        TestApp.bindPermissionBridge();
        // Binding the bridge first lets the permission request reach the test app before item 1 of
        // the chooser dialog is clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestApp.refuseAskedPermissions();

        waitFor(() -> !"none".equals(answer[0]));
        // After the refusal, the page's file input is answered with null, so it gets no file.
        assertNull(answer[0]);
    }

    @Test
    public void aListLoadsTheNextPageAtItsEndAndStartsOverOnRefresh() throws Exception {
        serve("more-pages");
        BusinessRecommendThemeActivity screen = start(routeIntent("/uama_life/BusinessRecommendThemeActivity", new Bundle()));
        final RecyclerView list = screen.findViewById(R.id.rcv_life_simple);
        // Each page holds 20 items, so 20 means the first page has arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // The second recorded request, index 1, is the load-more, and it asks for page 2.
        assertTrue(server.requests().get(1).query, server.requests().get(1).query.contains("curPage=2"));

        screen.onRefresh();
        // The refresh sends a third request and replaces the 40 rows with a first page of 20; both
        // must hold before the query check.
        waitFor(() -> count(server, "/goods/getPromotionListNew") == 3 && list.getAdapter().getItemCount() == 20);
        assertTrue(server.requests().get(2).query, server.requests().get(2).query.contains("curPage=1"));
    }
}
