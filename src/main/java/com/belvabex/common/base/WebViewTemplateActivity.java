/*
 * Shows rich content in a BridgeWebView, chosen by the COMMON_WEBVIEW_TAG extra. Tag 0 fetches a
 * focus item by fid and tag 2 fetches a card detail by fid; both are turned into a CommonWebInfo
 * and rendered through the template loader. Tag 1 loads the url extra directly. initialized()
 * reads the extras, finds the views, registers the photo, share, mini-program and image-upload
 * bridges, sets up the title bar, and only then calls requestData. Results from other activities
 * go to the template, camera and share handlers, and onDestroy tears the web view down.
 */
package com.belvabex.common.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.entity.CardBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.CameraUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import uama.share.UamaShare;

public class WebViewTemplateActivity extends BaseActivity {
    /**
     * The id of the item to fetch, used by both network paths and by the read-count update.
     */
    private String fid;
    private String url;
    /**
     * Built only after a successful fetch, and rebuilt if the fetch happens again.
     */
    private CommonWebInfo info;

    private WebViewTitleBar titleBar;
    private BridgeWebView webView;

    private CameraUtils cameraUtils;

    private DurationUtils durationUtils;

    /**
     * -1 means no tag was passed, and then requestData loads nothing.
     */
    int webType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_template_webview_activity;
    }

    @Override
    protected void initialized() {
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        cameraUtils = new CameraUtils(mContext);
        webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
        fid = getIntent().getStringExtra("fid");
        url = getIntent().getStringExtra("url");
        titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);
        webView = (BridgeWebView) findViewById(R.id.webView);
        // Connects the web view's photo bridge to cameraUtils. The same cameraUtils gets the
        // activity results in onActivityResult.
        BridgeWebViewUtils.initWebViewToPhoto(this, webView, cameraUtils, null);
        new BridgeWebViewUtils().setShareRegister(this, webView).setWXMini(this, webView).uploadImages(this, webView);
        titleBar.customTitleStyle("", "关闭", new View.OnClickListener() {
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
        // Called last so that webView and titleBar are already found and the bridges registered
        // before any content loads.
        requestData();
    }

    private void requestData() {
        // 0 loads focus data, 1 loads a remote URL, and 2 loads a business card detail. Any other
        // value leaves the page blank.
        if(webType == 0) {
            requestFocusData();
        } else if(webType == 1) {
            WebViewTemplateUtils.loadRemoteUrl(this, webView, url, new OperaterClickListener() {
                @Override
                public void setTitle(String title) {
                    titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                }

                @Override
                public void setCloseVisible() {
                    if (webView.canGoBack()) {
                        titleBar.tvClose.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.tvClose.setVisibility(View.INVISIBLE);
                    }
                    // Whenever the close control is updated, the title is also reset from the
                    // page's own title, with null or empty shown as "".
                    titleBar.setTitle(TextUtils.isEmpty(webView.getTitle()) ? "" : webView.getTitle());
                }

                @Override
                public void onOperateClick(String clickEvent) {
                }
            });
        } else if(webType == 2) {
            requestBusinessDetail();
        }
    }

    private void requestFocusData() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("fid", fid);
        // Posts the fid in a map for the focus-detail request, while the card detail below takes
        // the fid as a plain argument.
        Call<SimpleResp<FocusBean>> call = RetrofitManager.createService(CommonService.class).focusDetail(param);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FocusBean>> call, SimpleResp<FocusBean> response) {
                super.onSuccess(call, response);
                // A response with no data ends here, so nothing is rendered and the title stays
                // empty.
                if(response.getData() == null) {
                    return;
                }
                info = new CommonWebInfo();
                info.setTime(response.getData().getBriefIntime());
                info.setTitle(response.getData().getTitle());
                info.setContent(response.getData().getContent());
                info.setReadCount(response.getData().getPageview());
                info.setAppTitle(response.getData().getTitle());
                // The title is set from the fetched data straight away. The template's setTitle
                // callback may replace it later.
                titleBar.setTitle(info.getAppTitle() == null ? "" : info.getAppTitle());

                WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info, new OperaterClickListener() {
                    @Override
                    public void setTitle(String title) {
                        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                    }

                    @Override
                    public void setCloseVisible() {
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
            // Only the default error handling runs, so the page stays blank on failure.
            @Override
            public void onError(Call<SimpleResp<FocusBean>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }
        });
    }

    private void requestBusinessDetail() {
        Call<SimpleResp<CardBean>> call = RetrofitManager.createService(CommonService.class).getCardDetail(fid);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<CardBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<CardBean>> call, SimpleResp<CardBean> response) {
                super.onSuccess(call, response);
                if(response.getData() == null) {
                    return;
                }
                info = new CommonWebInfo();
                info.setTime(response.getData().getIntime());
                info.setTitle(response.getData().getTitle());
                info.setContent(response.getData().getContent());
                info.setReadCount(response.getData().getReadCount());
                info.setAppTitle(response.getData().getTitle());
                // The read count is only updated after a card detail loads successfully, never for
                // focus items. The count shown comes from this response, before the update.
                updateReadCount();
                titleBar.setTitle(info.getAppTitle() == null ? "" : info.getAppTitle());
                WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info, new OperaterClickListener() {
                    @Override
                    public void setTitle(String title) {
                        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                    }

                    @Override
                    public void setCloseVisible() {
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
        });
    }

    private void updateReadCount() {
        // Runs in the background with a plain callback, and its result is not used.
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(CommonService.class).updateReadCount(fid), new SimpleRetrofitCallback());
    }

    @Override
    public void onBackPressed() {
        // The null check covers calls made after onDestroy has cleared webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is paused, emptied and destroyed before it is released. Any exception
            // is printed and swallowed, so super.onDestroy always runs.
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to all three handlers, and each one looks at the request code to
        // decide whether it applies.
        super.onActivityResult(requestCode, resultCode, data);
        WebViewTemplateUtils.onActivityResult(this, requestCode, resultCode, data);
        BridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, cameraUtils);
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }
}
