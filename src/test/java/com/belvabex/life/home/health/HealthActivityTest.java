/*
 * Robolectric tests of the health shop screen, started through its route after a health address is
 * stored in preferences. Each test finds the screen's HealthWebView and takes the Robolectric
 * shadow of the platform web view it wraps. It then either reads the last loaded url, or feeds
 * bridge calls into the page through WebTestSupport and checks which screen the app starts in
 * reply. The address is always stored before start, because the first test shows the loaded url
 * begins with it.
 */
package com.belvabex.life.home.health;

import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.R;
import com.belvabex.webview.WebTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The health shop (service code 405): its page loads with the step count once it is asked for. */
@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest extends MineLifeTest {

    @Test
    public void loadsTheHealthPageWithCommunityTokenAndSteps() throws Exception {
        // The address ends in "?" so the parameters the screen appends follow directly. The check
        // below expects address + "communityId=" at the very start.
        final String address = server.url() + "health/index.html?";
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), address);

        HealthActivity screen = start(routeIntent("/uama_life/HealthActivity", new Bundle()));
        HealthWebView webView = screen.findViewById(R.id.webview);
        // getView is cast to the platform WebView because shadowOf only gives a ShadowWebView for
        // that type.
        final ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());

        // The url may be loaded after start returns, so the test waits until the shadow has
        // recorded one.
        waitFor(() -> page.getLastLoadedUrl() != null);
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(address + "communityId="));
        // Only the presence of the step parameter is checked, not its value or the community id's
        // value.
        assertTrue(loaded, loaded.contains("&stepNum="));
    }

    @Test
    public void thePagesScanCallOpensTheHealthScanner() throws Exception {
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), server.url() + "health/index.html?");
        HealthActivity screen = start(routeIntent("/uama_life/HealthActivity", new Bundle()));
        HealthWebView webView = screen.findViewById(R.id.webview);
        ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());

        // The page sends a scan call with an empty argument and callback id cb_1, and the test
        // expects the scanner screen to start in reply.
        WebTestSupport.pageSends(page, WebTestSupport.call("_app_getCodeScan", "", "cb_1"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.health.LanxiCaptureActivity", started.getComponent().getClassName());
    }

    @Test
    public void thePagesOrderOpensTheOrderConfirmationOnlyWithACount() throws Exception {
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), server.url() + "health/index.html?");
        HealthActivity screen = start(routeIntent("/uama_life/HealthActivity", new Bundle()));
        ShadowWebView page = shadowOf((android.webkit.WebView) ((HealthWebView) screen.findViewById(R.id.webview)).getView());
        String product = "\"productInfo\":{\"productId\":\"g1\",\"productName\":\"体检套餐\",\"productPrice\":\"99\"}";

        // This order call has no count field, and the next line requires that no screen starts for
        // it.
        WebTestSupport.pageSends(page, WebTestSupport.call("_app_getOrderInfo", "{" + product + ",\"healthID\":\"h1\"}", "cb_1"));
        assertNull(nextStarted());

        // The same product, now with count "2" given as a string. The new callback id cb_2 keeps
        // this call apart from the first.
        WebTestSupport.pageSends(page, WebTestSupport.call("_app_getOrderInfo", "{" + product + ",\"count\":\"2\",\"healthID\":\"h1\"}", "cb_2"));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.business.ProductConfirmActivity", started.getComponent().getClassName());
        // The extra holds a serialized list. Its first entry is the order built from the page's
        // data.
        java.util.List<?> orders = (java.util.List<?>) started.getSerializableExtra("OEDER_LIST_INFO");
        OrderListInfo order = (OrderListInfo) orders.get(0);
        // healthID from the page becomes the order's outside serial number. The string count "2"
        // arrives as the int buy count 2.
        assertEquals("h1", order.getSerialNumberOutside());
        assertEquals("g1", order.getProductList().get(0).getProductId());
        assertEquals(2, order.getProductList().get(0).getBuyCount());
    }
}
