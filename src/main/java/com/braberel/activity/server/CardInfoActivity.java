/*
 * Shows a card's HTML content, passed as "content", in a web view titled with "cardName"; the "选择"
 * button finishes with result code 2223 and hands the received intent back.
 */
package com.braberel.activity.server;

import android.os.Bundle;
import android.view.View;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class CardInfoActivity extends BaseActivity {

    String content;
    BridgeWebView webView;
    String cardName;

    @Override
    protected int getLayoutId() {
        return R.layout.card_info;
    }

    @Override
    protected void setupViews() {
        webView = findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        Bundle bundle = getIntent().getExtras();
        // When either extra is missing, the page gets no title, button or content.
        if (bundle.containsKey("content") && bundle.containsKey("cardName")) {
            content = bundle.getString("content");
            cardName = bundle.getString("cardName");
            StyleUtil.customStyleWithRightText(this, ""+cardName, "选择",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Returning the incoming intent gives the caller back the same content
                            // and cardName extras.
                            setResult(2223, getIntent());
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            commonWebInfo.setContent(content);
            WebViewTemplateUtils.loadTemplate(getContext(),webView,commonWebInfo);
        }
    }
}
