package com.braberel.activity.server.tenement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.adapter.OnlinePayStyleAdapter;
import com.braberel.domain.PayStyleInfo;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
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
 */
public class TenementPayActivity extends PayBaseActivity implements View.OnClickListener,
        OnlinePayStyleAdapter.PayStyleSelectListener {

    TextView tvOrderNo;
    TextView tvPayMoney;
    MyListView listviewLinePay;
    Button btnSubmit;

    TenementPayOrderBean.DataBean payOrder;
    ArrayList<PayStyleInfo> payList;
    OnlinePayStyleAdapter mAdapter;
    /** -1 nothing chosen, otherwise an index into payList **/
    private int payIndex = -1;

    /**
     * WeChat payments need WeChat installed and recent enough to pay; otherwise a toast says so.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWXAPPId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "您还未安装微信客户端，请安装重试");
            return false;
        }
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
        String jsonBean = getIntent().getStringExtra("jsonBean");
        if (!TextUtils.isEmpty(jsonBean)) {
            payOrder = new Gson().fromJson(jsonBean, TenementPayOrderBean.DataBean.class);
        }
        if (payOrder == null) {
            payOrder = new TenementPayOrderBean.DataBean();
        }
        tvOrderNo = (TextView) findViewById(R.id.tenement_pay_order_no);
        tvPayMoney = (TextView) findViewById(R.id.tenement_pay_money);
        listviewLinePay = (MyListView) findViewById(R.id.listview_line_pay);
        btnSubmit = (Button) findViewById(R.id.btn_tenement_pay_submit);

        tvOrderNo.setText(payOrder.getOrderNo() == null ? "" : payOrder.getOrderNo());
        tvPayMoney.setText(getString(R.string.money_format, ProductUtils.getPriceString(payOrder.getTotalPrice())));

        payList = new ArrayList<PayStyleInfo>();
        // The same type codes as the order payment; useThirdParty dispatches on them.
        if (payOrder.getPayType() != null) {
            for (Integer type : payOrder.getPayType()) {
                if (type == null) {
                    continue;
                }
                if (type == 1 || type == 12 || type == 3 || type == 4
                        || type == 6 || type == 7 || type == 21) {
                    PayStyleInfo info = new PayStyleInfo();
                    info.setType(type);
                    payList.add(info);
                }
            }
        }
        // The first allowed type is chosen by default.
        if (payList.size() > 0) {
            payList.get(0).setSelect(true);
            payIndex = 0;
        }
        mAdapter = new OnlinePayStyleAdapter(mContext, payList);
        listviewLinePay.setAdapter(mAdapter);
        btnSubmit.setOnClickListener(this);
        setPayServe();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenement_pay;
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.btn_tenement_pay_submit) {
            if (payIndex < 0 || payIndex >= payList.size()) {
                ToastUtil.show(mContext, "请选择支付方式");
            } else {
                useThirdParty(payOrder.getOrderId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void useThirdParty(String orderId) {
        int type = payList.get(payIndex).getType();
        switch (type) {
            case 1:// 支付宝
                getAliPayInformation(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 12:// 微信
                if (!isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getWXPayInformation(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 3:
                if (!isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getABCWXPayInformation(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 4:
                goCnCPay(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 6:
                startTLPay(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 7:
                startNLPay(CONSUME_TYPE_PROPERTY, orderId);
                break;
            case 21:
                getUNAliPayInformation(CONSUME_TYPE_PROPERTY, orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void select(int iPosition) {
        payIndex = iPosition;
        for (int i = 0; i < payList.size(); i++) {
            payList.get(i).setSelect(i == iPosition);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void requestSuccessQueryPayStatus(String payStatus) {
        super.requestSuccessQueryPayStatus(payStatus);
        // "1" paid, "2" still processing, anything else failed.
        if ("1".equals(payStatus)) {
            ToastUtil.show(mContext, "支付成功");
            paySuccess();
        } else if ("2".equals(payStatus)) {
            showPayQueRenAlert();
        } else {
            ToastUtil.show(mContext, "支付失败，请重新支付");
        }
    }

    @Override
    protected void requestFailureQueryPayStatus(String errMsg) {
        super.requestFailureQueryPayStatus(errMsg);
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(mContext, errMsg);
        }
    }

    private void paySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", payOrder.getOrderId());
        ArouterUtils.startActivity("/uama_butlter_tenement/TenementBillPaySuccessActivity", bundle);
        setResult(RESULT_OK);
        finish();
    }

    // 支付确认中
    private void showPayQueRenAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("订单支付确认中");
        builder.setMessage("订单支付确认中，您可到缴费记录中查看订单状态");
        builder.setPositiveButton("缴费记录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(di, i);
            }
        });
        builder.create().show();
    }

    // 退出提示
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认稍后付款？");
        builder.setMessage("订单未支付，可在缴费记录中继续支付");
        builder.setPositiveButton("继续付款", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(di, i);
            }
        });
        builder.setNegativeButton("稍后付款", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(di, i);
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.registPaySelectListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.removePaySelectListener();
        }
    }
}
