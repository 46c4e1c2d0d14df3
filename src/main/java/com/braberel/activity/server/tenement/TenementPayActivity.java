/*
 * Sets up an online payment for a property fee order. setupViews turns the jsonBean extra into
 * payOrder, shows its number and total, builds payList from the allowed type codes, and hands the
 * list to the inherited adapter and pay service. The submit button passes the order id to
 * useThirdParty. The inherited flow later reports the queried status through
 * requestSuccessQueryPayStatus or requestFailureQueryPayStatus. A paid order and every exit
 * through a dialog return RESULT_OK.
 */
package com.braberel.activity.server.tenement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.adapter.OnlinePayStyleAdapter;
import com.braberel.domain.PayStyleInfo;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 物业缴费支付：the property fee order (JSON under jsonBean) is paid online with one of the
 * payment types the order allows; the result is confirmed with the server and a paid order
 * opens the payment success screen. The caller refreshes when this screen returns RESULT_OK.
 * The third-party payment, and the pay-style list's listener while shown, are the order
 * payment's own; balance, e-wallet and offline payment are not offered here.
 */
public class TenementPayActivity extends OnLinePayActivity {

    /**
     * Never null after setupViews: a missing or empty extra gives an empty DataBean.
     */
    TenementPayOrderBean.DataBean payOrder;

    /**
     * WeChat payments need WeChat installed and recent enough to pay; otherwise a toast says so.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        // Makes a new API object with the app's WeChat id on each call. The checks run in order,
        // installation first and then the supported version.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWXAPPId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "您还未安装微信客户端，请安装重试");
            return false;
        }
        // A support level below PAY_SUPPORTED_SDK_INT means the installed WeChat cannot pay.
        if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtil.show(context, "您的微信版本过低，不支持支付");
            return false;
        }
        return true;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft1(this, getString(R.string.choose_payStyle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Set before the rest of setup, marking payments from this screen with
        // CONSUME_TYPE_PROPERTY.
        PAY_CONSUME_TYPE = CONSUME_TYPE_PROPERTY;
        String jsonBean = getIntent().getStringExtra("jsonBean");
        if (!TextUtils.isEmpty(jsonBean)) {
            payOrder = new Gson().fromJson(jsonBean, TenementPayOrderBean.DataBean.class);
        }
        // Covers both a missing extra and JSON that parses to null, so the getters below always
        // have an object.
        if (payOrder == null) {
            payOrder = new TenementPayOrderBean.DataBean();
        }
        ((TextView) findViewById(R.id.tenement_pay_order_no)).setText(payOrder.getOrderNo() == null ? "" : payOrder.getOrderNo());
        ((TextView) findViewById(R.id.tenement_pay_money)).setText(getString(R.string.money_format, ProductUtils.getPriceString(payOrder.getTotalPrice())));

        // Rebuilt from scratch here, so only the types the order allows appear.
        payList = new ArrayList<PayStyleInfo>();
        // The type codes useThirdParty dispatches on; the first allowed one is chosen by default.
        if (payOrder.getPayType() != null) {
            for (Integer type : payOrder.getPayType()) {
                if (type != null && (type == 1 || type == 12 || type == 3 || type == 4
                        || type == 6 || type == 7 || type == 21)) {
                    PayStyleInfo info = new PayStyleInfo();
                    info.setType(type);
                    // Only the first type added is marked selected, because the list is still
                    // empty at that moment.
                    info.setSelect(payList.isEmpty());
                    payList.add(info);
                }
            }
        }
        // With no allowed types payIndex is left untouched, and the range check in onClick stops
        // payment.
        if (payList.size() > 0) {
            payIndex = 0;
        }
        mAdapter = new OnlinePayStyleAdapter(mContext, payList);
        ((MyListView) findViewById(R.id.listview_line_pay)).setAdapter(mAdapter);
        ((Button) findViewById(R.id.btn_tenement_pay_submit)).setOnClickListener(this);
        // Called last, after payList, payIndex and mAdapter are ready.
        setPayServe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenement_pay;
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are ignored, so one tap starts at most one payment.
        if (!Tool.isFastDoubleClick() && v.getId() == R.id.btn_tenement_pay_submit) {
            // Catches an empty list and an index left outside it.
            if (payIndex < 0 || payIndex >= payList.size()) {
                ToastUtil.show(mContext, "请选择支付方式");
            } else {
                useThirdParty(payOrder.getOrderId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void select(int iPosition) {
        payIndex = iPosition;
        // Only the tapped row stays selected; tapping row 2 of three clears rows 0 and 1.
        for (int i = 0; i < payList.size(); i++) {
            payList.get(i).setSelect(i == iPosition);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** "1" paid, "2" still processing, anything else failed; the progress dialog closes when the query ends. */
    @Override
    protected void requestSuccessQueryPayStatus(String payStatus) {
        if ("1".equals(payStatus)) {
            // Paid: opens the success screen with this order's id, then closes with RESULT_OK.
            ToastUtil.show(mContext, "支付成功");
            Bundle bundle = new Bundle();
            bundle.putString("orderId", payOrder.getOrderId());
            ArouterUtils.startActivity("/uama_butlter_tenement/TenementBillPaySuccessActivity", bundle);
            setResult(RESULT_OK);
            finish();
        } else if ("2".equals(payStatus)) {
            // 支付确认中
            MessageDialog.showSingleConfirmDialog(mContext, "订单支付确认中", "订单支付确认中，您可到缴费记录中查看订单状态",
                    "缴费记录", () -> {
                        // Runs when the dialog's button is tapped: it opens the payment records
                        // and then closes with RESULT_OK.
                        ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                        setResult(RESULT_OK);
                        finish();
                    });
        } else {
            // Any other status, null included, keeps the user here to pay again.
            ToastUtil.show(mContext, "支付失败，请重新支付");
        }
    }

    @Override
    protected void requestFailureQueryPayStatus(String errMsg) {
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(mContext, errMsg);
        }
    }

    // 退出提示
    private void showAlert() {
        MessageDialog.showConfirmDialog(mContext, "确认稍后付款？", "订单未支付，可在缴费记录中继续支付",
                "稍后付款", "继续付款", 1, () -> {
                    // Leaving unpaid still returns RESULT_OK, so the caller refreshes.
                    setResult(RESULT_OK);
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same confirm dialog as the
        // title button.
        showAlert();
    }
}
