/*
 * Shows a statute's title, time and content in a web view through a shared template. When no
 * autonomyId is given, initialized takes these three values straight from the launching intent.
 * Otherwise it fetches them by id and renders them in the success callback. updateData is the
 * single point that turns the fields into a page, and the web view's resume and pause follow the
 * activity's lifecycle.
 */
package com.braberel.activity.autonomy;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

public class StatuteWebViewActivity extends BaseActivity {

    private String title;
    private String inTime;
    private String content;
    private String autonomyId;
    private BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    /**
     * Builds a template model from the current title, inTime and content fields; it depends on
     * webView having been found in setupViews.
     */
    private void updateData() {
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setTitle(title);
        commonWebInfo.setTime(inTime);
        commonWebInfo.setContent(content);
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
    }

    @Override
    protected void setupViews() {
        webView = (BridgeWebView) findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        autonomyId = getIntent().getStringExtra("autonomyId");
        // An empty or absent autonomyId means the caller passed the text directly as extras.
        if (TextUtils.isEmpty(autonomyId)) {
            title = getIntent().getStringExtra("title");
            inTime = getIntent().getStringExtra("inTime");
            content = getIntent().getStringExtra("content");
            updateData();
        } else {
            getAutonomyDetailById(autonomyId);
        }

        StyleUtil.customStyleWithLeft(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding lifecycle calls lets the web view pause and resume its own work along with
        // the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    private void getAutonomyDetailById(String id) {
        // The progress dialog is dismissed in both the success and error callbacks.
        ProgressDialogUtils.showProgress(this);
        NeighboursApiService neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getAutonomyDetailById(id), new SimpleRetrofitCallback<SimpleResp<AutonomyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AutonomyBean>> call, SimpleResp<AutonomyBean> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                AutonomyBean bean = response.getData();
                // A response without data leaves the page unrendered, as does the error path.
                if (bean != null) {
                    title = bean.getAutonomyTitle();
                    inTime = bean.getIntime();
                    content = bean.getAutonomyContent();
                    updateData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<AutonomyBean>> call, String errCode, String errInfo) {
                super.onError(call, errCode, errInfo);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

}
