/*
 * Helpers that let web tests act as the page: they build bridge messages, hand them to the Java
 * object the web view exposes to scripts, and read back what Java sent by evaluating script. A
 * call goes call → pageSends, which invokes send by reflection and idles the main looper, and the
 * answer is read by lastMessageToPage from the script Robolectric records as last evaluated.
 * Routing, starting screens and waiting are handed on to TestApp.
 */
package com.belvabex.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.braberel.TestApp;
import com.belvabex.weight.uama_webview.BridgeWebView;


import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/** What the web screen tests share: route intents, the page side of the bridge, waiting. */
public final class WebTestSupport {

    private WebTestSupport() {
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        return TestApp.routeIntent(path, extras);
    }

    /** Starts (create, start, resume) the screen the intent names, the app's process-wide state set fresh first. */
    public static Activity start(Intent intent) throws Exception {
        // The reset comes first so state left by an earlier test cannot reach the new screen.
        TestApp.reset();
        return TestApp.start(intent);
    }

    /** The system web view an X5 BridgeWebView draws with here. */
    public static ShadowWebView page(BridgeWebView webView) {
        // The cast fails with ClassCastException if the drawing view is not a platform WebView.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** What the page's bridge script does: window.UamaJsBridge.send(JSON.stringify(msg)). */
    public static void pageSends(ShadowWebView page, String json) throws Exception {
        Object bridge = page.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        // The bridge object is reached by reflection since its class is not known here;
        // setAccessible lets the call through even when the declaring class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        // Idling runs what send posted to the main thread, so by the time this returns the handler
        // has run and any answer has been evaluated on the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's call of a handler, with the callback id the answer must carry. */
    public static String call(String handlerName, String data, String callbackId) throws Exception {
        JSONObject msg = new JSONObject();
        msg.put("handlerName", handlerName);
        // data is stored as a string, so a JSON payload travels nested as text, and an empty
        // string stands for no data.
        msg.put("data", data);
        msg.put("callbackId", callbackId);
        return msg.toString();
    }

    /** The message the last script handed to the page's bridge, or null. */
    public static JSONObject lastMessageToPage(ShadowWebView page) throws Exception {
        // Only the last evaluated script is kept, so if one call produces several messages only
        // the final one can be read.
        String js = page.getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // Takes the text between the prefix and the last ')'; JSONTokener.nextValue unquotes a
        // string literal to its text, or yields a JSONObject for a bare object literal, and either
        // way toString gives the text the object is parsed from.
        String literal = js.substring(prefix.length(), js.lastIndexOf(')'));
        return new JSONObject(new JSONTokener(literal).nextValue().toString());
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(0, condition);
    }
}
