/*
 * Shows a web page in a BridgeWebView with a title bar and close handling. init reads the title,
 * the URL, raw H5 content and a needToken flag from the Intent extras, adds the stored token to
 * the URL when the flag asks for it, and wires the title bar's back and close actions. It then
 * loads the remote URL, or the raw content through the template loader if there is no URL. Back
 * first moves through the web view's history and only finishes the activity when there is none.
 */
package com.belvabex.common.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class SimpleHtmlActivity extends BaseActivity {
    /**
     * Extra keys that callers use to pass the page URL, the title and raw H5 content. needToken is
     * read from a literal key instead.
     */
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String H5Data = "H5Data";

    private String title;
    private String url;
    private String h5Data;
    private boolean needToken;

    private ProgressBar progressBar;
    private WebViewTitleBar titleBar;
    private BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.simple_web_view_activity;
    }

    @Override
    protected void initialized() {
        init();
    }

    protected void init() {
        if(getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString(TITLE);
            url = getIntent().getExtras().getString(URL);
            h5Data = getIntent().getStringExtra(H5Data);
            needToken = getIntent().getBooleanExtra("needToken", false);
            // Picks the separator from whether a query string is already present: "a?b=1" becomes
            // "a?b=1&token=T", while "a" becomes "a?token=T". An empty URL is left as it is.
            if (needToken && !TextUtils.isEmpty(url)) {
                if (url.contains("?"))
                    url = url + "&token=" + PreferenceUtils.getToken();
                else
                    url = url + "?token=" + PreferenceUtils.getToken();
            }
        } else {
            // With no extras at all, the URL is empty and h5Data stays null, so the check below
            // loads nothing.
            url = "";
        }

        titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);

        // The first listener steps back through history via onBackPressed. The second closes the
        // screen outright.
        titleBar.customTitleStyle(title != null ? title : "", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView = (BridgeWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress_simple_h5);
        // The URL takes precedence, and h5Data is only used when no URL was given.
        if(!TextUtils.isEmpty(url)) {
            setUrlWebView();
        }else if(!TextUtils.isEmpty(h5Data)) {
            setH5Data();
        }
    }

    private void setUrlWebView() {
        // The progress dialog opened here is cancelled in the setCloseVisible callback below.
        ProgressDialogUtils.showProgress(mContext);
        WebViewTemplateUtils.loadRemoteUrl(this, webView, TextUtils.isEmpty(url) ? "" : url, new OperaterClickListener() {
            @Override
            public void setTitle(String title) {
            }

            @Override
            public void setCloseVisible() {
                ProgressDialogUtils.cancelProgress();
                // The close control is only shown once the page has history, that is, when back
                // would navigate inside the page rather than leave the screen.
                if (webView.canGoBack()) {
                    titleBar.tvClose.setVisibility(View.VISIBLE);
                } else {
                    titleBar.tvClose.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOperateClick(String clickEvent) {
            }
        });
    }

    private void setH5Data() {
        // The caller already checks this, so this guard only matters for other callers.
        if (TextUtils.isEmpty(h5Data)) {
            return;
        }
        CommonWebInfo info = new CommonWebInfo();
        info.setContent(h5Data);
        WebViewTemplateUtils.loadTemplate(this, webView, info);
    }

    @Override
    public void onBackPressed() {
        // Hardware back and the title bar's back action both end up here.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
