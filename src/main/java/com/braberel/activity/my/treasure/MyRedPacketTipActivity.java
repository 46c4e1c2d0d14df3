/*
 * Shows the red-packet explanation page in a bridge web view with JavaScript and DOM storage on
 * and caching off. Back navigation, from the header button or the system key, steps back through
 * the web history and finishes the activity only when no history is left. After each page load,
 * the close text appears only if there is history to go back through, and tapping it finishes the
 * activity outright. Downloads of http or https links go to an external viewer, and tapped page
 * images open in a preview popup.
 */
package com.braberel.activity.my.treasure;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

public class MyRedPacketTipActivity extends BaseActivity implements View.OnClickListener,
        BridgeWebChromeClient.FileChooserCallback,  BridgeWebViewClient.WebClientListener {

    BridgeWebView  webView;
    TextView tv_close;
    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    protected void setupViews() {
        ((TextView) findViewById(R.id.title_text)).setText("红包说明");
        tv_close = (TextView) findViewById(R.id.tv_close);
        // This activity is passed as the listener, and onClick finishes the activity for the close
        // view.
        tv_close.setOnClickListener(new MyOnClickListener(this));
        ((ImageView) findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);
        findViewById(R.id.ler_back).setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        webView = (BridgeWebView) findViewById(R.id.protocol);
        // Hands the web view to the analytics SDK before its settings and clients are set.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, so the explanation page is never
        // served from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https URLs are passed on to ACTION_VIEW; other or null URLs are
                // dropped.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // Registering this activity routes the client's callbacks to pageLoadFinished, setLoadFail
        // and webviewImageClick below.
        BridgeWebViewClient webClient = new BridgeWebViewClient(mContext, webView);
        webClient.registWebClientListener(this);
        webView.setWebViewClient(webClient);
        webView.loadUrl(UrlConstants.RED_PACK_INTRODUCE);
        // The same URL is also passed to the analytics helper after the real load.
        SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.RED_PACK_INTRODUCE);
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is tracked and otherwise ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tv_close) {
            this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Overrides the default so the system back key walks web history first instead of leaving
        // at once.
        goBack();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {
        // INVISIBLE rather than GONE keeps the close text's space in the header, so the layout
        // does not shift between pages.
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> largeImages, int index) {
        // Opens a preview of the page's images, starting at the tapped index.
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, largeImages, index);
        imagePreviewPopup.show();
    }

    private void goBack() {
        // The null check covers a back press before setupViews has created the web view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

}
