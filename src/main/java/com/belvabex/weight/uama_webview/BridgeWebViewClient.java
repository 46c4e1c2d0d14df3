/*
 * Hooks the page-finish and load-error events of a BridgeWebView. Each finished page gets the
 * bridge script before the listener hears pageLoadFinished, and errors become setLoadFail. The
 * same listener object also receives image taps, which BridgeWebView delivers to it directly.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * The client of a {@link BridgeWebView}: puts the page side of the bridge into each finished page
 * and tells its listener about loads, failures and image clicks.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected Context mContext;
    private BridgeWebView webView;
    private WebClientListener webClientListener;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.mContext = context;
        this.webView = webView;
    }

    public void registWebClientListener(WebClientListener listener) {
        this.webClientListener = listener;
        // Registering here also routes image taps, so one call wires all three listener methods.
        webView.setImageClickListener(listener);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every page finish, because a new document no longer has the previously injected
        // script.
        webView.injectBridge();
        if (webClientListener != null) {
            webClientListener.pageLoadFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Every error this callback reports counts as a failed load.
        if (webClientListener != null) {
            webClientListener.setLoadFail();
        }
    }

    public interface WebClientListener {

        /** An image of the page was tapped: all the page's image urls and the tapped one's index. */
        void webviewImageClick(List<String> imgList, int position);

        void setLoadFail();

        void pageLoadFinished();
    }
}
