/*
 * Exercises BridgeWebView on its own, with no screen around it, in both directions of the bridge.
 * In the first test a page message goes through pageSends to a registered handler, and its answer
 * is read from the script evaluated on the web view. In the second a Java call is read from the
 * page, then a page answer is sent with the matching responseId and reaches the Java callback. The
 * received buffer collects what the handler or the callback was given.
 */
package com.belvabex.weight.uama_webview;

import static com.belvabex.webview.WebTestSupport.lastMessageToPage;
import static com.belvabex.webview.WebTestSupport.page;
import static com.belvabex.webview.WebTestSupport.pageSends;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The JS bridge: a page's call reaches the handler registered under its name and the handler's answer
 * goes back to the page's callback; a Java call reaches the page and the page's answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BridgeWebViewTest {

    /**
     * JUnit makes a new instance for each test, so this buffer starts empty in both tests.
     */
    private final StringBuilder received = new StringBuilder();

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBack() throws Exception {
        // The web view is built on the application context, with no activity around it.
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        ShadowWebView page = page(webView);
        webView.registerHandler("_app_get_user", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received.append(data);
                // The handler answers at once; the bridge sends the answer back carrying the
                // caller's callbackId as responseId.
                function.onCallBack("{\"name\":\"Li\"}");
            }
        });

        // The handler's data is JSON escaped inside a string, and the handler receives it
        // unescaped: the text {"id":7}.
        pageSends(page, "{\"handlerName\":\"_app_get_user\",\"data\":\"{\\\"id\\\":7}\",\"callbackId\":\"cb_1_100\"}");

        assertEquals("{\"id\":7}", received.toString());
        JSONObject answer = lastMessageToPage(page);
        assertEquals("cb_1_100", answer.getString("responseId"));
        assertEquals("{\"name\":\"Li\"}", answer.getString("responseData"));
    }

    @Test
    public void javaCallReachesPageAndPageAnswerComesBack() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        ShadowWebView page = page(webView);

        // The call is read back without idling, so callHandler must have evaluated its script on
        // the web view before it returns.
        webView.callHandler("_h5_reloadNextPage", "{\"pageIndex\":2}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                received.append(data);
            }
        });
        JSONObject call = lastMessageToPage(page);
        assertEquals("_h5_reloadNextPage", call.getString("handlerName"));
        assertEquals("{\"pageIndex\":2}", call.getString("data"));

        // The page's answer is matched to the Java callback only through responseId, which must
        // equal the callbackId Java generated for the call.
        JSONObject answer = new JSONObject();
        answer.put("responseId", call.getString("callbackId"));
        answer.put("responseData", "done");
        pageSends(page, answer.toString());
        // pageSends idled the looper, so the callback has already appended the answer.
        assertEquals("done", received.toString());
    }
}
