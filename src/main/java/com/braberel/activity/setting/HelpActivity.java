/*
 * Shows a help page inside a BridgeWebView and routes navigation between the page's history and
 * the activity. setupViews wires the header and configures the web view with JavaScript, DOM
 * storage and no caching. It registers this activity as the client listener and loads the help URL
 * with the stored token. Back actions step through web history before finishing the activity, and
 * after each page load the close control is shown only when there is history to return to. Image
 * taps inside the page open a preview popup, and downloads with an http or https address go to
 * another app.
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

public class HelpActivity extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {
    /**
     * Assigned in setupViews and read by goBack and pageLoadFinished.
     */
    BridgeWebView webView;
    TextView tv_close;
    @Override
    protected void setupViews() {
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText("帮助");
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new MyOnClickListener(this));
        ImageView backImage = findViewById(R.id.iv_back);
        backImage.setBackgroundResource(R.drawable.header_back);
        TextView backText = findViewById(R.id.head_left_tv);
        backText.setText(R.string.go_foward);
        LinearLayout backLayout = findViewById(R.id.ler_back);
        backLayout.setOnClickListener(new MyOnClickListener(){
            @Override
            public void onClick(View v) {
                // A repeated tap within the fast-click window is only reported to analytics and
                // does not navigate.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        webView = (BridgeWebView) findViewById(R.id.protocol);
        // Registers this web view with the analytics SDK.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView,true);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Only http or https addresses are opened, through ACTION_VIEW in whichever app
                // handles them. Null or other schemes are ignored, and nothing downloads inside
                // the web view.
                if (s != null && (s.startsWith("http://") || s.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                }
            }
        });
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // This client delivers the page-finished and image-click callbacks below once this
        // activity is registered as its listener.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, webView);
        webViewClient.registWebClientListener(this);
        webView.setWebViewClient(webViewClient);
        // The URL carries the saved login token plus fixed companyCode and version query
        // parameters.
        String url = UrlConstants.HELP
                + "?token=" + PreferenceUtils.getToken()
                +"&companyCode=lc&version=2";
        webView.loadUrl(url);
        // Reports the loaded URL to the analytics SDK.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View v) {

        // Same fast-click guard as the back button: a rapid repeat is tracked but otherwise
        // ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Only the close control has an action; any other view id goes straight to tracking.
        switch (v.getId()) {
            case R.id.tv_close:
            	finish();
               	break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The system back key follows the same history-first rule as the header back button.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
    @Override
    public void setLoadFail() {
    }

    /**
     * INVISIBLE rather than GONE keeps the close control's space in the header, so the layout does
     * not shift when history appears.
     */
    @Override
    public void pageLoadFinished() {
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> picStrList, int index) {
        new ImagePreviewPopup(this, picStrList, index).show();
    }


    /**
     * Steps back one page in web history when possible. With no history, or before setupViews has
     * assigned the view, the activity finishes.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uriValueCallback) {

    }


    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uriValueCallback) {

    }

}
