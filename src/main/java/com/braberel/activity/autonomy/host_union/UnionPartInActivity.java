/*
 * Shows the union's join page. It fetches the application page, and the content, applyState and
 * title from the reply drive setUi. States "0" and "4" show a join button and "3" shows a reapply
 * button; both buttons open ApplyUnionActivity, and the content is then rendered in the web view.
 * States "1" and "2" and any other value hide the button and add a status placeholder instead. The
 * static instance field lets ApplyUnionActivity close this page after a successful application.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.json.JSONObject;

public class UnionPartInActivity extends BaseActivity {
    private BridgeWebView webView;
    private TextView join_us;
    public static UnionPartInActivity instance;
    FrameLayout all_layout;
    LinearLayout layout;
    private ImageView bg_introduce;
    private LinearLayout parent_dialong;
    private TextView content;
    private TextView no_needs, continueing;
    private String strContent, applyState, title;

    @Override
    protected int getLayoutId() {
        return R.layout.union_part_in;
    }

    @Override
    public boolean isBigTitle() {
        return false;
    }

    @Override
    protected void setupViews() {
        // Set first so ApplyUnionActivity can finish this page; it refers to the most recently
        // set-up instance.
        instance = this;
        webView = (BridgeWebView) findViewById(R.id.webview_content);
        join_us = (TextView) findViewById(R.id.join_us);
        // Invisible rather than gone, so it keeps its space until the reply arrives.
        join_us.setVisibility(View.INVISIBLE);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Inflated without a parent; ViewUtils.addView receives it together with all_layout to
        // show the status placeholders.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        bg_introduce = (ImageView) findViewById(R.id.bg_introduce);
        content = (TextView) findViewById(R.id.content);
        no_needs = (TextView) findViewById(R.id.no_needs);
        continueing = (TextView) findViewById(R.id.continueing);
        parent_dialong = (LinearLayout) findViewById(R.id.layout_introduce);
        bg_introduce.setImageResource(R.drawable.be_host_union_part_in);
        requestData(true);
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.neighbours_union_apply));
    }

    public void requestData(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        String url = UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage");
        post(url, params, isshow);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        if (super.requestSuccess(jsonObject, url)) {
            String data = JSONHelper.getString(jsonObject, "data");
            try {
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"))) {
                    // The button is shown before parsing, and setUi may hide it again depending on
                    // the state.
                    join_us.setVisibility(View.VISIBLE);
                    JSONObject jo = new JSONObject(data);
                    // Any missing key throws here, and the catch below skips setUi, so no state
                    // handling or web content runs for that reply.
                    strContent = jo.getString("content");
                    applyState = jo.getString("applyState");
                    title = jo.getString("title");
                    setUi(strContent, applyState, title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * applyStatus  状态表:0:未报名;1:报名待审核;2::报名成功(审核通过);3:报名失败(审核不通过),重新填写提交
     */
    void setUi(String strContent, String applyState, String title) {
        // Only "0", "3" and "4" reach initwWebViewAttr; every other branch returns after adding a
        // placeholder. For example, applyState "1" hides the button and shows the checking text.
        if ("0".equals(applyState) || "4".equals(applyState)) {
            join_us.setVisibility(View.VISIBLE);
            join_us.setText("加入我们");
            join_us.setEnabled(true);
            goApplyUnion();
        } else if ("1".equals(applyState)) {
            join_us.setVisibility(View.GONE);
            // The states "1", "2" and unknown use the same placeholder image; only the text
            // resource differs.
            ViewUtils.addView(UnionPartInActivity.this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_checking_code);
            return;
        } else if ("2".equals(applyState)) {
            join_us.setVisibility(View.GONE);
            ViewUtils.addView(UnionPartInActivity.this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_waiting_code);
            return;
        } else if ("3".equals(applyState)) {
            join_us.setVisibility(View.VISIBLE);
            join_us.setText("再次申请");
            goApplyUnion();
            join_us.setEnabled(true);
        } else {
            join_us.setVisibility(View.GONE);
            ViewUtils.addView(UnionPartInActivity.this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_error_code);
            return;
        }
        initwWebViewAttr(title, strContent);
    }

    /**
     * Replaces any earlier listener on join_us. Each tap that passes the double-click check starts
     * ApplyUnionActivity.
     */
    private void goApplyUnion() {
        join_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(mContext, ApplyUnionActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showDialog() {
        // The isPartIn preference defaults to "0". A stored "1" hides the overlay straight away,
        // so it appears only until the user accepts.
        if ("1".equals(PreferenceUtils.getPrefString(mContext, "isPartIn", "0"))) {
            parent_dialong.setVisibility(View.GONE);
            return;
        }
        parent_dialong.setVisibility(View.VISIBLE);
        content.setText("服务邻里，组织活动\n参与业工会\n小区因您而精彩");
        no_needs.setText("不参与");
        continueing.setText("参与");
        no_needs.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                parent_dialong.setVisibility(View.GONE);
                PreferenceUtils.setPrefString(mContext, "isPartIn", "0");
                // Declining stores "0" and closes the page, so the overlay shows again on the next
                // call.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        continueing.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                parent_dialong.setVisibility(View.GONE);
                // Accepting stores "1" and keeps the page open.
                PreferenceUtils.setPrefString(mContext, "isPartIn", "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initwWebViewAttr(String title, String content) {
        try {
            // TextUtils.isEmpty also covers null. Empty content hides the button and shows the
            // no-info placeholder even for the join states.
            if (TextUtils.isEmpty(content)) {
                join_us.setVisibility(View.GONE);
                ViewUtils.addView(UnionPartInActivity.this, all_layout, layout, R.drawable.space_icons, R.string.no_union_info);
                return;
            }
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            commonWebInfo.setTitle(title);
            commonWebInfo.setContent(content);
            // Template loading sits inside the try, so a failure only logs and leaves the web view
            // unfilled.
            WebViewTemplateUtils.loadTemplate(UnionPartInActivity.this, webView, commonWebInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
