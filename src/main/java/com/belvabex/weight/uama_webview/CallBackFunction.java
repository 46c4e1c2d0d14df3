/*
 * A single-method callback whose argument is the answer text.
 */
package com.belvabex.weight.uama_webview;

/**
 * Carries an answer across the bridge: to the page's callback, or from the page back to Java.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
