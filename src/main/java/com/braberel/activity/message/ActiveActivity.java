/*
 * Shows one notice in a web view. initialized reads the NoticeInfo passed under the intent extra
 * "info" and finds the BridgeWebView in the focus layout. updateData then copies the notice's
 * title, time, content and view count into a CommonWebInfo, which WebViewTemplateUtils renders
 * into that view. The toolbar gets an empty title.
 */
package com.braberel.activity.message;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.NoticeInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ActiveActivity extends BaseActivity {

    BridgeWebView webView;
    NoticeInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "");
    }


    @Override
    protected void initialized() {

        info = (NoticeInfo) getIntent().getSerializableExtra("info");
        webView = (BridgeWebView) findViewById(R.id.focus_content);

        updateData();
    }

    private void updateData() {
        // Without the "info" extra, nothing is loaded and the web view stays blank.
        if (info == null) {
            return;
        }

        CommonWebInfo info_ = new CommonWebInfo();
        info_.setTitle(info.getMsgTitle());
        info_.setTime(info.getMsgTime());
        info_.setContent(info.getMsgContent());
        info_.setReadCount(info.getViewCount());

        WebViewTemplateUtils.loadTemplate(getContext(),webView,info_);
    }
}
