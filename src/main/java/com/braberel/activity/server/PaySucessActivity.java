/*
 * Result screen shown after an order is placed. If a non-empty amount is passed under REAL_PAY,
 * the screen says payment succeeded and shows the amount; otherwise it says the order was
 * submitted. With isGroupOrder set, the order button is relabelled and leads to group orders
 * instead. Both buttons navigate away and finish this screen, and onBackPressed has an empty body,
 * so the back key does nothing here.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NoticeCheckUtil;

public class PaySucessActivity extends BaseActivity {
    /**
     * Extra key for the paid amount, public so callers can use the same key when starting this
     * screen.
     */
    public static String REAL_PAY = "REAL_PAY";
    @BindView(R.id.tv_goto_index)
    TextView tvGotoIndex;
    @BindView(R.id.tv_goto_myorder)
    TextView tvGotoMyorder;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Kept as the string the caller sent and shown unformatted, e.g. "12.50" becomes
     * "实付金额：¥12.50".
     */
    String realPayMoney;
    private boolean isGroupOrder;

    @Override
    protected void initialized() {
        realPayMoney = getIntent().getStringExtra(REAL_PAY);
        isGroupOrder = getIntent().getBooleanExtra("isGroupOrder", false);
        if (isGroupOrder) {
            tvGotoMyorder.setText("我的拼团");
        }
        // A null or empty amount selects the submitted-only texts and hides the amount line.
        if (TextUtils.isEmpty(realPayMoney)) {
            StyleUtil.customStyleWithHome(this, "提交成功");
            tvRealPay.setVisibility(View.GONE);
            tvTips.setText("您的订单已提交成功");
        } else {
            StyleUtil.customStyleWithHome(this, "支付成功");
            tvRealPay.setText("实付金额：¥" + realPayMoney);
            tvRealPay.setVisibility(View.VISIBLE);
            tvTips.setText("付款成功");
        }

        NoticeCheckUtil.check(this, 4);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_sucess_layout;
    }

    @OnClick({R.id.tv_goto_index, R.id.tv_goto_myorder})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_goto_index:
                Bundle bundle = new Bundle();
                // The main screen receives TAB_SELECT 1 so it opens on that tab.
                bundle.putInt("TAB_SELECT", 1);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                finish();
                break;
            case R.id.tv_goto_myorder:
                if (isGroupOrder) {
                    // NEW_TASK with SINGLE_TOP reuses an order list already on top instead of
                    // stacking a second one.
                    ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                finish();
                break;
        }
        // Runs after either branch; only the two button ids are routed here, so no other case
        // occurs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, through PaySucessActivity_ViewBinding, and wires
        // the views and both click targets.
        ButterKnife.bind(this);
    }

    /**
     * An empty body swallows the back key, so the two buttons are the exits this screen offers.
     */
    @Override
    public void onBackPressed() {
    }
}
