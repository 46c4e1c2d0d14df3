/*
 * Routes two kinds of page request out of the web view. File-picker requests go to the
 * FileChooserCallback given to the constructor. Entering and leaving full-screen custom views go
 * to an optional listener. Each hook falls back to the default WebChromeClient behaviour when its
 * receiver is null.
 */
package com.belvabex.weight.uama_webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of a {@link BridgeWebView}: hands the page's file choosers to its callback
 * and full-screen (video) views to its listener.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    private FileChooserCallback fileChooserCallback;
    private OnShowCustomViewListener onShowCustomViewListener;

    public BridgeWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setOnShowCustomViewListener(OnShowCustomViewListener listener) {
        this.onShowCustomViewListener = listener;
    }

    @Override
    public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // This is the older single-file form of the chooser; with no callback set, nothing happens
        // here.
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserUri(valueCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the web view that this app now owns filePathCallback and will
        // deliver the chosen files through it.
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserUris(filePathCallback);
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The listener handles both show and hide, so setting it takes over the whole full-screen
        // cycle.
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * Implementors open a picker and answer the callback they are given: one Uri for the older
     * hook, an array for the newer one.
     */
    public interface FileChooserCallback {

        void showFileChooserUri(ValueCallback<Uri> valueCallback);

        void showFileChooserUris(ValueCallback<Uri[]> valueCallback);
    }

    public interface OnShowCustomViewListener {

        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback);

        void onHideCustomView();
    }
}
