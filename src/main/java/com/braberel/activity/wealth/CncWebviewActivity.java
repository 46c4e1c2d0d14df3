/*
 * Hosts the bank's CnC payment page in an in-app WebView. initialized finds the view, enables
 * JavaScript and DOM storage, and loads the cncUrl extra. The back key steps back through the page
 * history and, once none is left, closes with RESULT_OK. onDestroy destroys the WebView.
 */
package com.braberel.activity.wealth;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braberel.R;
import com.braberel.activity.BaseActivity;

/**
 * The bank's payment page for a CnC payment (extra "cncUrl", already decrypted; extra "orderId"
 * names the order). Whatever way it closes, the caller then asks the server for the payment
 * status.
 */
public class CncWebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.cnc_pay));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_cnc_webview_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        webView = findViewById(R.id.wv_cnc_pay);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A bare WebViewClient keeps redirects and links inside this WebView rather than opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("cncUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // This result is set on every back-out, whether the payment was made or not.
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
