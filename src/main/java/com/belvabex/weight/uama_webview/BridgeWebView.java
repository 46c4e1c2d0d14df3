/*
 * Keeps two tables on the Java side: handlers by name for calls coming from the page, and pending
 * Java callbacks by id for answers coming back. Page messages arrive through JsInterface off the
 * main thread and are posted to the main looper before any handler runs. Outgoing messages leave
 * through dispatchToPage, which also runs script on the main looper. The page script must be
 * injected again after every page load, or page-side calls have nothing to receive them.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that passes messages between Java and the page.
 * <p>
 * The page calls {@code WebViewJavascriptBridge.callHandler(name, data, callback)}; the message reaches the
 * handler registered here under that name, and the handler's answer goes back to the page's callback.
 * Java calls {@link #callHandler(String, String, CallBackFunction)}; the page's handler answers to the
 * Java callback. The page side of the bridge is injected by {@link BridgeWebViewClient} when a page finishes.
 * Messages are JSON: {handlerName, data, callbackId} for calls, {responseId, responseData} for answers.
 */
public class BridgeWebView extends WebView {

    /** The name the page reaches Java by. */
    public static final String JS_INTERFACE_NAME = "UamaJsBridge";

    /** The page side of the bridge. */
    public static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={};var callbacks={};var uid=1;"
            + "function send(msg){window." + JS_INTERFACE_NAME + ".send(JSON.stringify(msg));}"
            + "function str(d){return (d===undefined||d===null)?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){"
            + "if(typeof data==='function'){callback=data;data=null;}"
            + "var msg={handlerName:name,data:str(data)};"
            + "if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=callback;msg.callbackId=id;}"
            + "send(msg);},"
            + "send:function(data,callback){this.callHandler('',data,callback);},"
            + "_handleMessageFromNative:function(json){"
            + "var msg=JSON.parse(json);"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];if(cb){delete callbacks[msg.responseId];cb(msg.responseData);}return;}"
            + "var handler=handlers[msg.handlerName];"
            + "var respond=function(d){if(msg.callbackId){send({responseId:msg.callbackId,responseData:str(d)});}};"
            + "if(handler){handler(msg.data,respond);}else{respond('');}}};"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].addEventListener('click',function(){"
            + "window." + JS_INTERFACE_NAME + ".openImage(JSON.stringify(urls),k);});})(j);}"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    /**
     * Registering a name again replaces the earlier handler; an empty name receives the page's
     * plain send(data, callback).
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * An entry is removed when its answer arrives, so each Java callback fires at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pre-incremented, so the first Java callback id is java_cb_1_ followed by the current millis.
     */
    private long uniqueId = 0;
    private BridgeWebViewClient.WebClientListener imageClickListener;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bridge script and the image-click hooks are JavaScript, so JavaScript has to be
        // enabled.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    /**
     * Registers the handler the page reaches by {@code name}.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        // A null handler is ignored rather than clearing an existing registration.
        if (handler != null) {
            messageHandlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler {@code name} with {@code data}; its answer reaches {@code callBack}.
     */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("handlerName", name);
            msg.put("data", data == null ? "" : data);
            // Without a callback no callbackId is sent, and the page's respond function then sends
            // nothing back.
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                msg.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // On failure the message is still dispatched with whatever fields were already set.
            e.printStackTrace();
        }
        dispatchToPage(msg);
    }

    /** Injects the page side of the bridge into the current page. */
    void injectBridge() {
        // A javascript: URL runs BRIDGE_JS in the loaded page. The script returns at once if the
        // bridge object already exists, so injecting again into the same page keeps its handlers
        // and pending callbacks. Image click hooks are attached only to the img elements present
        // at the first injection.
        loadUrl(BRIDGE_JS);
    }

    void setImageClickListener(BridgeWebViewClient.WebClientListener listener) {
        this.imageClickListener = listener;
    }

    private void dispatchToPage(JSONObject msg) {
        // JSONObject.quote gives a JS string literal holding the message
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(msg.toString()) + ");";
        // WebView calls must happen on the main thread; a caller on another thread gets the script
        // posted there instead of run inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The null result callback discards whatever value the script evaluates to.
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /** A message from the page: an answer to a Java call, or a call of a registered handler. */
    void handleMessageFromPage(String json) {
        JSONObject msg;
        try {
            msg = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON from the page is dropped without an answer.
            return;
        }
        String responseId = msg.optString("responseId", "");
        // A non-empty responseId marks an answer to a Java call. The callback is removed before it
        // runs, so a duplicate answer or an unknown id does nothing.
        if (responseId.length() > 0) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(msg.optString("responseData", ""));
            }
            return;
        }
        final String callbackId = msg.optString("callbackId", "");
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // The page sent no callbackId, so it expects no answer.
                if (callbackId.length() == 0) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? "" : data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dispatchToPage(response);
            }
        };
        // Example: {handlerName:"x",data:"d",callbackId:"cb_1_5"} runs handler x with "d"; if it
        // answers "ok", the page receives {responseId:"cb_1_5",responseData:"ok"} and its callback
        // gets "ok".
        BridgeHandler handler = messageHandlers.get(msg.optString("handlerName", ""));
        if (handler != null) {
            handler.handler(msg.optString("data", ""), responseFunction);
        } else {
            // An unknown handler name still answers with an empty string, so the page callback is
            // not left waiting.
            responseFunction.onCallBack("");
        }
    }

    /** What the page sees as window.UamaJsBridge; the page calls it off the main thread. */
    class JsInterface {

        @JavascriptInterface
        public void send(final String message) {
            // Posting to the main looper means registered handlers always run on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(message);
                }
            });
        }

        @JavascriptInterface
        public void openImage(final String urls, final int position) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is checked when the post runs, not when the page was tapped, so
                    // a listener set in between is the one used.
                    if (imageClickListener == null) {
                        return;
                    }
                    List<String> list = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(urls);
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    imageClickListener.webviewImageClick(list, position);
                }
            });
        }
    }
}
