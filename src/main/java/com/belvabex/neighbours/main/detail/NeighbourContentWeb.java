/*
 * Shows a post's title and renders its HTML body in a BridgeWebView through
 * SimpleWebViewTemplateUtils. The constructor finds the title and the container, and each setData
 * call puts a fresh web view into that container.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.SimpleWebViewTemplateUtils;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * Post body of an article or vote post: its title and its HTML body in the app's web template.
 */
public class NeighbourContentWeb {
    private Context context;
    private TextView tvTitle;
    private RelativeLayout rlWebView;

    public NeighbourContentWeb(Context context, View view) {
        this.context = context;
        tvTitle = view.findViewById(R.id.tv_neighbour_detail_web_title);
        rlWebView = view.findViewById(R.id.rl_neighbour_detail_web);
    }

    public void setData(NeighbourDetailBean detailBean) {
        tvTitle.setText(detailBean.getTopicTitle());
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(detailBean.getBody());
        BridgeWebView bridgeWebView = new BridgeWebView(context);
        // Old web views are removed first, so repeated setData calls leave exactly one web view in
        // the container.
        rlWebView.removeAllViews();
        rlWebView.addView(bridgeWebView);
        // Loaded after the view is attached; the body is wrapped in a CommonWebInfo because the
        // template loader takes one.
        SimpleWebViewTemplateUtils.loadTemplate(context, bridgeWebView, commonWebInfo);
    }
}
