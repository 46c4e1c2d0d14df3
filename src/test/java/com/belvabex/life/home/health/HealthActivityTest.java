package com.belvabex.life.home.health;

import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.server;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.braberel.server.stub.StubServer;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.R;
import com.belvabex.webview.WebTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The health shop (service code 405): its page loads with the step count once it is asked for. */
@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsTheHealthPageWithCommunityTokenAndSteps() throws Exception {
        final String address = server.url() + "health/index.html?";
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), address);

        HealthActivity screen = start(routeIntent("/uama_life/HealthActivity", new Bundle()));
        HealthWebView webView = screen.findViewById(R.id.webview);
        final ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());

        waitFor(() -> page.getLastLoadedUrl() != null);
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(address + "communityId="));
        assertTrue(loaded, loaded.contains("&stepNum="));
    }

    @Test
    public void thePagesScanCallOpensTheHealthScanner() throws Exception {
        PreferenceUtils.putHealthUrl(RuntimeEnvironment.getApplication(), server.url() + "health/index.html?");
        HealthActivity screen = start(routeIntent("/uama_life/HealthActivity", new Bundle()));
        HealthWebView webView = screen.findViewById(R.id.webview);
        ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());

        WebTestSupport.pageSends(page, WebTestSupport.call("_app_getCodeScan", "", "cb_1"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.health.LanxiCaptureActivity", started.getComponent().getClassName());
    }
}
