/*
 * Shows the points explanation as a web page under a large title, loading the fixed SCORE_TIP
 * address with JavaScript on and caching off. The title bar's back button steps back through the
 * page's history before closing the screen. Downloads with an http or https address are handed to
 * another app to open.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

public class ScoreTipActivity extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback{
    BridgeWebView webView;

    @Override
    protected void setupViews() {
        mBigTitleContainer.setBigTitle("积分说明");
        mBigTitleContainer.setSteepIn();
        // Back walks the web history first, and the screen closes only when no history is left.
        // Quick repeat taps are only tracked.
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView = (BridgeWebView) findViewById(R.id.score_tip);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 2: 不使用缓存
        webView.getSettings().setCacheMode(2);
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https links are passed on; a null address or any other scheme,
                // such as a file: link, is dropped.
                if (url == null || !(url.startsWith("http://") || url.startsWith("https://")))
                    return;
                // ACTION_VIEW hands the download address to whichever app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // This activity is the chooser callback given to the chrome client.
        webView.setWebChromeClient(new BridgeWebChromeClient(this));
        webView.setWebViewClient(new BridgeWebViewClient(mContext, webView));
        webView.loadUrl(UrlConstants.SCORE_TIP);
        // Reports the same page load to the analytics helper.
        SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.SCORE_TIP);

    }

    @Override
    protected void initialized() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_tips;
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // tv_close closes the screen; taps on other views are only tracked.
        if (v.getId() == R.id.tv_close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadFile) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadFiles) {

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
