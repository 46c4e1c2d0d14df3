/*
 * Turns on JavaScript and UTF-8 text decoding in the web view's settings, then passes the view and
 * its web info to WebViewTemplateUtils.setH5Data.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * Shows rich text in the app's HTML template in a plain web view, without the JS handlers,
 * file choosers and link jumps WebViewTemplateUtils sets up.
 */
public class SimpleWebViewTemplateUtils {

    public static void loadTemplate(Context context, BridgeWebView webview, CommonWebInfo commonWebInfo) {
        WebSettings webSettings = webview.getSettings();
        // The settings are applied before setH5Data is called, so they are already in place for
        // whatever that call loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        WebViewTemplateUtils.setH5Data(context, webview, commonWebInfo);
    }
}
