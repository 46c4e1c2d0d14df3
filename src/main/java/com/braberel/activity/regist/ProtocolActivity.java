/*
 * Shows one of several agreement or rule pages in a bridged web view, chosen by the "type" intent
 * extra. initialized calls initMiddle, which configures the web view and registers this activity
 * as its client listener and chrome file-chooser callback. It then loads the URL and sets the
 * title that belong to that type. Back navigation, from the header button or the system back key,
 * goes through goBack. goBack steps through the page history before tearing the view down and
 * finishing. After each page load, the close button appears only when there is history to step
 * back through.
 */
package com.braberel.activity.regist;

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
import com.braberel.listen.JavascriptInterface;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.ApiEnvManager;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

/**
 * 注册协议：
 *
 */

public class ProtocolActivity extends BaseActivity implements View.OnClickListener,
        BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {

    BridgeWebView webView;

    /**
     * Page selector taken from the intent and compared as a string in initMiddle; unknown values
     * fall back to the general protocol page.
     */
    String type = "";

    /**
     * Type value that selects the app privacy policy page.
     */
    public static final String App_Privacy_Policy = "7";

    /**
     * Address supplied by the caller; it is used only for type "3".
     */
    String ruleUrl = "";

    /**
     * Close button that finishes the screen directly, skipping the web history; pageLoadFinished
     * updates its visibility.
     */
    TextView tv_close;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.protocol));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    protected void initialized() {
        initMiddle();
    }

    /**
     * 布局中部区域 加载组件
     */
    private void initMiddle() {
        // 初始化webview

        type = String.valueOf(getIntent().getStringExtra("type"));
        ruleUrl = getIntent().getStringExtra("ruleUrl");
        String title = "";
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((ImageView)findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView)findViewById(R.id.head_left_tv)).setText(R.string.go_foward);
        ((LinearLayout)findViewById(R.id.ler_back)).setOnClickListener(new MyOnClickListener() {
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
        // The analytics SDK is hooked into the web view only after PreferenceUtils reports the
        // privacy terms as read.
        if (PreferenceUtils.getReadPrivacy()) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Each load bypasses the cache, so the current agreement text is fetched rather than a
        // stored copy being shown.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only http and https downloads are handed to an external viewer through
                // ACTION_VIEW; null URLs and other schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, webView);
        // Registering this activity lets the client call back into pageLoadFinished and
        // setLoadFail.
        webViewClient.registWebClientListener(this);
        // Page script reaches the JavascriptInterface under the name "imagelistner"; the page must
        // use this exact spelling.
        webView.addJavascriptInterface(new JavascriptInterface(mContext), "imagelistner");
        webView.setWebViewClient(webViewClient);
        // A missing "type" extra becomes the text "null" through String.valueOf, so it matches no
        // branch and falls through to the general protocol page. Every branch sets title before it
        // is shown below, and each branch reports its load to the analytics helper with the same
        // URL it loaded.
        if (type.equals("1")) {
            title = getString(R.string.eagle_protocol);
            webView.loadUrl(UrlConstants.EAGLE_EYE_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.EAGLE_EYE_PEOTOCOL);
        } else if (type.equals("2")) {
            title = getString(R.string.account_safe_protocol);
            webView.loadUrl(UrlConstants.ACCOUNT_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.ACCOUNT_PEOTOCOL);
        } else if (type.equals("3")) {//表决规则
            title = "表决规则";
            webView.loadUrl(ruleUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, ruleUrl);
        } else if (type.equals("4")) {//缴费送红包规则说明
            title = "缴费送红包规则说明";
            String activityId = getIntent().getStringExtra("rechargeActivityId");
            // The arguments fill the placeholders of UrlConstants.getRedPacketUrl in order:
            // activity id, the fixed "lc", the login token, then the saved default community and
            // room ids. Those two become empty strings when nothing is stored. The argument order
            // must stay in step with that format string.
            String getRedPacketUrl = String.format(UrlConstants.getRedPacketUrl, activityId, "lc", PreferenceUtils.getToken(), PreferenceUtils.getPrefString(AppUtils.context, "defCommunityId", ""), PreferenceUtils.getPrefString(AppUtils.context, "defRoomId", ""));
            webView.loadUrl(getRedPacketUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, getRedPacketUrl);
        } else if (type.equals("5")) {//兰溪健康平台协议
            webView.loadUrl(UrlConstants.LANXI_HEALTH_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.LANXI_HEALTH_PEOTOCOL);
            title = "园区健康";
        } else if (type.equals("6")) {//发票须知
            webView.loadUrl(UrlConstants.INVOICE_PEOTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.INVOICE_PEOTOCOL);
            title = "发票须知";
        } else if (type.equals(App_Privacy_Policy)) {//App隐私政策
            title = getString(R.string.app_privatcy);
            // The privacy page address comes from ApiEnvManager rather than from UrlConstants.
            String mUrl = ApiEnvManager.INSTANCE.getPrivacyProtocolUrl();
            webView.loadUrl(mUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, mUrl);
        } else if (type.equals("8")) {
            title = getString(R.string.protocol);
            webView.loadUrl(UrlConstants.LX_PERMISSION_PROTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.LX_PERMISSION_PROTOCOL);
        } else {
            title = getString(R.string.protocol);
            webView.loadUrl(UrlConstants.PROTOCOL);
            SensorsDataAutoTrackHelper.loadUrl2(webView, UrlConstants.PROTOCOL);
        }
        ((TextView)findViewById(R.id.title_text)).setText(title);
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setLoadFail() {//网页加载失败

    }

    @Override
    public void pageLoadFinished() {//网页加载成功
        // The close button is shown only when the web view has history. On the first page, back
        // already finishes the screen, so close stays hidden but keeps its space in the layout.
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback5) {
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {

    }

    @Override
    public void webviewImageClick(List<String> imageUrl, int index) {
        // Images tapped in the page open in a preview popup that starts at the tapped index.
        new ImagePreviewPopup(this, imageUrl, index).show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key also steps through the web history first.
        goBack();
    }

    private void goBack() {
        // While there is web history, back only moves one page back. On the first page the view is
        // paused, emptied and destroyed before finish; any exception during teardown is printed
        // and finish is still called.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
