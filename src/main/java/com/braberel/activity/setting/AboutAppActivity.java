/*
 * Shows a web page in a bridged web view with JavaScript and DOM storage on and caching off,
 * loading UrlConstants.ABOUT_APP with the stored token and fixed query parameters appended. The
 * header back area and the system back key both go through goBack, which steps back in web history
 * before closing the screen. pageLoadFinished, the web client listener callback, shows the close
 * button only while there is history to return to. Image taps in the page open a preview popup.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {
    BridgeWebView webView;
    TextView tv_close;
    String title;
    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        ((TextView) findViewById(R.id.title_text)).setText("关于示例应用");
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new MyOnClickListener(this));
        ((ImageView) findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);

        ((LinearLayout) findViewById(R.id.ler_back)).setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap is still reported to the analytics helper but does not
                // navigate.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView = findViewById(R.id.protocol);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView,true);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE tells the web view not to use its cache, so each visit requests the page
        // anew.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https URLs are handed to an external viewer; anything else,
                // including null, is ignored.
                if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(viewIntent);
                }
            }
        });


        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(bridgeWebChromeClient);
        BridgeWebViewClient bridgeWebWebViewClient = new BridgeWebViewClient(mContext,webView);
        bridgeWebWebViewClient.registWebClientListener(this);
        webView.setWebViewClient(bridgeWebWebViewClient);
        // Example: with token "abc" the URL becomes ABOUT_APP followed by
        // "?token=abc&companyCode=lc&version=2".
        String urlStr=UrlConstants.ABOUT_APP+"?token="+ PreferenceUtils.getToken()+"&companyCode=lc&version=2";
        webView.loadUrl(urlStr);
        SensorsDataAutoTrackHelper.loadUrl2(webView,urlStr);

    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // tv_close is the only id acted on; any other view just has its click tracked.
        if (v.getId() == R.id.tv_close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The null check keeps goBack from failing if it runs before webView is assigned; with no
        // web history the activity finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    @Override
    public void pageLoadFinished() {
        // INVISIBLE rather than GONE keeps the close button's space in the header, so the layout
        // does not shift as history appears.
        if(webView.canGoBack()){
            tv_close.setVisibility(View.VISIBLE);

        }else{
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> paths, int pos) {
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, paths, pos);
        imagePreviewPopup.show();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void setLoadFail() {

    }
}
