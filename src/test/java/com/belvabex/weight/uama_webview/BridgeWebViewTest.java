package com.belvabex.weight.uama_webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The JS bridge: a page's call reaches the handler registered under its name and the handler's answer
 * goes back to the page's callback; a Java call reaches the page and the page's answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BridgeWebViewTest {

    private final StringBuilder received = new StringBuilder();

    /** What the page's bridge script does: window.UamaJsBridge.send(JSON.stringify(msg)). */
    private static void pageSends(ShadowWebView page, String json) throws Exception {
        Object bridge = page.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message the last script handed to the page's bridge. */
    private static JSONObject lastMessageToPage(ShadowWebView page) throws Exception {
        String js = page.getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.startsWith(prefix));
        String literal = js.substring(prefix.length(), js.lastIndexOf(')'));
        return new JSONObject(new org.json.JSONTokener(literal).nextValue().toString());
    }

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBack() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());
        webView.registerHandler("_app_get_user", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received.append(data);
                function.onCallBack("{\"name\":\"Li\"}");
            }
        });

        pageSends(page, "{\"handlerName\":\"_app_get_user\",\"data\":\"{\\\"id\\\":7}\",\"callbackId\":\"cb_1_100\"}");

        assertEquals("{\"id\":7}", received.toString());
        JSONObject answer = lastMessageToPage(page);
        assertEquals("cb_1_100", answer.getString("responseId"));
        assertEquals("{\"name\":\"Li\"}", answer.getString("responseData"));
    }

    @Test
    public void javaCallReachesPageAndPageAnswerComesBack() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        ShadowWebView page = shadowOf((android.webkit.WebView) webView.getView());

        webView.callHandler("_h5_reloadNextPage", "{\"pageIndex\":2}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                received.append(data);
            }
        });
        JSONObject call = lastMessageToPage(page);
        assertEquals("_h5_reloadNextPage", call.getString("handlerName"));
        assertEquals("{\"pageIndex\":2}", call.getString("data"));

        JSONObject answer = new JSONObject();
        answer.put("responseId", call.getString("callbackId"));
        answer.put("responseData", "done");
        pageSends(page, answer.toString());
        assertEquals("done", received.toString());
    }
}
