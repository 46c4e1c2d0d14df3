/*
 * Starts the two common web screens by route, against a stub server that answers from
 * src/test/resources/server/web. The template screen asks /card/detail for the card named by fid.
 * It then loads the filled asset template into its BridgeWebView with loadDataWithBaseURL. The
 * test waits on the shadow web view for that load, then checks the HTML, the title bar and the
 * request log. The simple screen loads the URL it is given and shows the given title.
 */
package com.belvabex.common.base;

import static com.belvabex.webview.WebTestSupport.page;
import static com.belvabex.webview.WebTestSupport.routeIntent;
import static com.belvabex.webview.WebTestSupport.start;
import static com.belvabex.webview.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.braberel.server.stub.StubServer;
import com.belvabex.common.R;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/**
 * The common web screens: /uama_common/WebViewTemplateActivity fills the asset template with a card
 * from the server; /uama_common/SimpleHtmlActivity opens a link under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTemplateActivityTest {

    /**
     * One server serves the whole class: it starts before the first test and shuts down after the
     * last, so its request log grows across tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(new File("src/test/resources/server/web")).start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void cardFromTheServerIsShownInTheTemplate() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("COMMON_WEBVIEW_TAG", 2);
        // fid c9 goes to the server as cardId=c9, which the loop at the end checks.
        extras.putString("fid", "c9");
        Activity activity = start(routeIntent("/uama_common/WebViewTemplateActivity", extras));
        final ShadowWebView page = page((BridgeWebView) activity.findViewById(R.id.webView));

        // The HTML is loaded only after the card arrives, so the test polls for the last
        // loadDataWithBaseURL call.
        waitFor(() -> page.getLastLoadDataWithBaseURL() != null);

        // With the asset base URL, relative links in the template resolve against the app's
        // assets.
        assertEquals("file:///android_asset/", page.getLastLoadDataWithBaseURL().baseUrl);
        String html = page.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("停水通知"));
        assertTrue(html, html.contains("周三停水"));
        assertTrue(html, html.contains("阅读：12"));
        assertEquals("停水通知", ((WebViewTitleBar) activity.findViewById(R.id.tb_simple_html)).tvTitle.getText().toString());
        // The whole log is scanned, because it also holds other requests, including those from the
        // other test.
        boolean asked = false;
        for (StubServer.Request request : server.requests()) {
            asked |= "/card/detail".equals(request.path) && "cardId=c9".equals(request.query);
        }
        // On failure the whole request log is printed, showing which paths were asked.
        assertTrue(server.requests().toString(), asked);
    }

    @Test
    public void simpleHtmlOpensItsLinkUnderItsTitle() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("url", server.url() + "h5/notice.html");
        extras.putString("title", "社区公告");
        Activity activity = start(routeIntent("/uama_common/SimpleHtmlActivity", extras));

        ShadowWebView page = page((BridgeWebView) activity.findViewById(R.id.webView));
        // The screen loads the URL exactly as given.
        assertEquals(server.url() + "h5/notice.html", page.getLastLoadedUrl());
        assertEquals("社区公告", ((WebViewTitleBar) activity.findViewById(R.id.tb_simple_html)).tvTitle.getText().toString());
    }
}
