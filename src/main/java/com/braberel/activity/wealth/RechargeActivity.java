/*
 * Lets the user top up a wallet by typing an amount or picking a preset amount from a
 * server-supplied grid. The grid and the text field are kept in step: each edit marks the matching
 * item as selected, and a debounced lookup shows any bonus for the typed amount. Submitting
 * creates an order, then a payment menu starts Alipay, or the unified pay plugin path sends its
 * own request. The payment outcome leads to a delayed status query, which either finishes the
 * screen with the pay info id or shows a message. payInfoId and rechargeUnHasPay carry a pending
 * payment across the external pay app and back into onResume.
 */
package com.braberel.activity.wealth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.adapter.RechargeCardAdapter;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.UNPayResultInfo;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.UnAliPayInfoResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.AESOperator;
import com.braberel.utils.StringUtils;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * Acts as the grid adapter's tap callback and as the Alipay result listener; the adapter link is
 * attached in onResume and removed in onStop.
 */
public class RechargeActivity extends PayBaseActivity implements RechargeCardAdapter.RootViewOnclickListenr, AliPayResult.AliPayResultListener {
    /**
     * Built over infos, so every change to infos must be followed by notifyDataSetChanged to show
     * up.
     */
    RechargeCardAdapter mAdapter;

    @BindView(R.id.et_recharge_counts)
    EditText etRechargeCounts;
    @BindView(R.id.gv_card_counts)
    MyGridView gvCardCounts;
    @BindView(R.id.input_tip_tv)
    TextView inputTipTv;


    /**
     * Preset recharge items shared with mAdapter; the fetch callback refills it, and the text
     * watcher and tap handler rewrite each item's selected flag.
     */
    List<RechargeCardInfo.DataBean.ActivityListBean> infos;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Latest submit response, read later by the payment menu callback to build the Alipay request.
     */
    SubmitRechargeInfo submitRechargeInfo;

    /**
     * Non-null while the debounce timer runs; afterTextChanged uses it to choose between starting
     * a timer and resetting lastTime.
     */
    Timer mTimer;
    /**
     * Count of debounce ticks since the last edit; the handler fetches the bonus on the tick after
     * it reaches 1.
     */
    private long lastTime = 0;
    public final static int TREASYRE_RECHARGE = 100;
    public final static int OEDER_RECHARGE = 11113;
    /**
     * Read from the "from" intent extra, defaulting to -1; only OEDER_RECHARGE changes what the
     * back button does.
     */
    private int from = -1;
    /**
     * Last activity list response; its rechargeActivityId is sent with the order when present.
     */
    RechargeCardInfo cardInfo;
    String redPacketMoney = "";
    /**
     * Id of the current payment, set from the pay responses; used for status queries and returned
     * in the result intent.
     */
    String payInfoId;
    protected final static int WAIT = 11111;
    protected final static int ERROR = 11112;
    /**
     * Created once and reused for every status query, then dismissed when each query ends.
     */
    XProgressDialog dialog;
    /**
     * True while a unified-plugin payment has been sent but has no known outcome, so onResume
     * queries its status after the user returns.
     */
    private boolean rechargeUnHasPay;

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recharge_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        setBitTitle("充值到钱包");
        // Custom back handler: when opened from an order flow, it reports RESULT_OK before
        // finishing.
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == OEDER_RECHARGE) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        tvRechargeCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线

        // Must exist before the fetch is enqueued and before the adapter is built, because the
        // fetch callback and the adapter both use this list.
        infos = new ArrayList<>();

        getRedPackageList();

        mAdapter = new RechargeCardAdapter(mContext, infos);

        gvCardCounts.setAdapter(mAdapter);


        etRechargeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero, e.g. "05" becomes "5" and "0" becomes ""; the setText
                // call fires this watcher again, so "005" is cut down over two passes.
                if (s.toString().startsWith("0")) {
                    etRechargeCounts.setText(s.toString().replaceFirst("0", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the item whose rechargeMoney equals the text exactly, e.g. typing "100"
                // selects a "100" item; any other text clears every selection.
                for (int j = 0; j < infos.size(); j++) {
                    if (s.toString().equals(infos.get(j).getRechargeMoney())) {
                        infos.get(j).setSelected(true);
                    } else {
                        infos.get(j).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Debounce: the first edit starts the timer, and later edits reset the tick count,
                // so the bonus lookup waits until typing pauses.
                if (mTimer == null) {
                    startTimer();
                } else {
                    lastTime = 0;
                }

                // The button background only reflects whether the trimmed text is non-empty; tv_ok
                // itself returns early only when the untrimmed text is empty.
                if (etRechargeCounts.getText().toString().trim().length() > 0) {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_money);
                } else {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }
            }
        });

        // Prompts at once when no payment password is set; the same check guards both buttons in
        // onClick.
        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            new UMAlertDialog.UMBuilder(this).
                    setNegativeButtonStr(R.string.cancel).
                    setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 0);
                            qStartActivity(SetPhoneKeepActivity.class, bundle);
                        }
                    }).
                    setMessage(R.string.mine_tip_no_pay_password).
                    show();
        }

    }

    /**
     * Fetches the preset amounts for type "1" and replaces infos; a response with null data or a
     * null list leaves the grid empty, and errors are ignored.
     */
    private void getRedPackageList() {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).getRechargeActivity("1"), new SimpleRetrofitCallback<RechargeCardInfo>(){
            @Override
            public void onSuccess(Call<RechargeCardInfo> call, RechargeCardInfo response) {
                cardInfo = response;
                infos.clear();
                if (cardInfo.getData() != null&&cardInfo.getData().getActivityList()!=null) {
                    infos.addAll(cardInfo.getData().getActivityList());
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call<RechargeCardInfo> call, String errorCode, String msg) {
            }

            @Override
            public void onEnd(Call<RechargeCardInfo> call) {
            }

        });
    }

    /**
     * Asks for the bonus for the typed amount; the returned string is kept in redPacketMoney and
     * decides which hint is shown.
     */
    private void getRedPackageCounts(String money) {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).getRedPacketByRechargeMoney("1", money), new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                String str = response.getData();
                redPacketMoney = str;
                // A positive value, e.g. "5", hides the input hint and shows the bonus line; zero
                // or an unparseable value shows the input hint instead.
                if (StringUtils.stringToDouble(str) > 0) {
                    inputTipTv.setVisibility(View.GONE);
                    tvTips.setText("您将额外获得" + str + "元红包奖励");
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setText("");
                    inputTipTv.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
            }

        });
    }

    /**
     * Ticks every 500 ms, first after 500 ms; each tick runs on a timer thread, so it only posts a
     * message and the views are updated in mHandler.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);

            }
        }, 500, 500);
    }

    /**
     * Also clears mTimer, so the next edit starts a fresh timer.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * With no edits in between, tick one raises lastTime from 0 to 1 and the next tick stops the
     * timer; with text present it then fetches the bonus, otherwise it shows the input hint.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                if (lastTime < 1) {
                    lastTime++;
                } else {
                    stopTimer();
                    if (!TextUtils.isEmpty(etRechargeCounts.getText().toString())) {
                        getRedPackageCounts(etRechargeCounts.getText().toString());
                    } else {
                        tvTips.setVisibility(View.GONE);
                        inputTipTv.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the adapter's tap callback while the screen is stopped; onResume attaches it
        // again.
        if (mAdapter != null)
            mAdapter.removeClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.registerClickListener(this);
        }
        // Returning from the external pay app with the outcome still unknown triggers a status
        // query for the stored payInfoId.
        if (rechargeUnHasPay) {//是否支付未知
            queryPayStatus(payInfoId);
        }
    }

    /**
     * Selects the tapped item and puts its amount in the field; setText also fires the text
     * watcher, which repeats the selection match and starts the bonus debounce.
     */
    @Override
    public void onclick(int position) {
        for (int i = 0; i < infos.size(); i++) {
            if (i == position) {
                infos.get(i).setSelected(true);
            } else {
                infos.get(i).setSelected(false);
            }
        }
        etRechargeCounts.setText(infos.get(position).getRechargeMoney());
        // Moves the cursor after the inserted amount.
        etRechargeCounts.setSelection(etRechargeCounts.getText().length());
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_recharge_card, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_card:
                if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
                    new UMAlertDialog.UMBuilder(this).
                            setNegativeButtonStr(R.string.cancel).
                            setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("from", 0);
                                    qStartActivity(SetPhoneKeepActivity.class, bundle);
                                }
                            }).
                            setMessage(R.string.mine_tip_no_pay_password).
                            show();
                    return;
                }

                //固定充值
                qStartActivity(GreenTownRechargeCardActivity.class);
                break;
            case R.id.tv_ok:
                // An empty field does nothing; no order is submitted.
                if (TextUtils.isEmpty(etRechargeCounts.getText().toString())) {
                    return;
                }
                if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
                    new UMAlertDialog.UMBuilder(this).
                            setNegativeButtonStr(R.string.cancel).
                            setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("from", 0);
                                    qStartActivity(SetPhoneKeepActivity.class, bundle);
                                }
                            }).
                            setMessage(R.string.mine_tip_no_pay_password).
                            show();
                    return;
                }
                // Reached only with non-empty text and a payment password set.
                submitRecharge();
                break;
        }
    }

    /**
     * Keeps payInfoId for the later status query, then starts Alipay with the order body; the
     * outcome arrives through the AliPayResultListener methods below.
     */
    @Override
    protected void rechargeSuccessAliPay(AliPayInfoResp infoResp) {
        super.rechargeSuccessAliPay(infoResp);
        AliPayResult aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        payInfoId = infoResp.getPayInfoId();
        AliPayUtils.onAliPay(this,aliPayResult,infoResp.getBody());
    }

    /**
     * Sends the typed amount as orderMoney, adding rechargeActivityId only when the activity list
     * carried a non-empty one.
     */
    private void submitRecharge() {
        final String result = etRechargeCounts.getText().toString();
        Map<String,String> map = new HashMap<>();
        map.put("orderMoney",result);
        if (cardInfo != null && cardInfo.getData() != null && !TextUtils.isEmpty(cardInfo.getData().getRechargeActivityId())){
            map.put("rechargeActivityId",cardInfo.getData().getRechargeActivityId());
        }
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).submitRecharge(map), new SimpleRetrofitCallback<SimpleResp<SubmitRechargeInfo>>(){
            @Override
            public void onSuccess(Call<SimpleResp<SubmitRechargeInfo>> call, SimpleResp<SubmitRechargeInfo> response) {
                submitRechargeInfo = response.getData();
                // A response with null data is ignored with no message.
                if (submitRechargeInfo==null){
                    return;
                }
                // On success, the payment menu's item id 1 requests Alipay data using the id and
                // amount from the submit response.
                if (submitRechargeInfo.isSuccess()) {
                    MessageDialog.showPaymentBottomMenu(mContext, new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int id) {
                            // 1: Alipay
                            if (id == 1) {
                                getAliPayRechargeInfo("rechargeCommon", submitRechargeInfo.getRechargeActivityDetailId(), submitRechargeInfo.getOrderMoney());
                            }
                        }
                    });
                } else {
                    // When the order is rejected, confirming the alert clears the amount and bonus
                    // text and reloads the preset list.
                    new UMAlertDialog.UMBuilder(mContext).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    etRechargeCounts.setText("");
                                    tvTips.setText("");
                                    getRedPackageList();
                                }
                            }).
                            setMessage("充值活动已变动，请重新充值。").
                            show();
                }

            }

            @Override
            public void onError(Call<SimpleResp<SubmitRechargeInfo>> call, String errorCode, String msg) {
            }

            @Override
            public void onEnd(Call<SimpleResp<SubmitRechargeInfo>> call) {
            }

        });

    }

    /**
     * Shows the progress dialog, then waits 1000 ms before querying, which gives the payment time
     * to settle before the first check.
     */
    private void queryPayStatus(final String orderId) {
        if (dialog == null) {
            dialog = new XProgressDialog(this, "充值确认中，请稍后…", 2);
            dialog.show();
        } else {
            dialog.show();
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                requestQueryPayStatus(orderId);
            }
        }, 1000);
    }

    /**
     * Status "1" shows a toast and finishes with a success result, "2" shows the confirming alert,
     * and any other value shows a failure toast; null data does nothing.
     */
    protected void requestQueryPayStatus(String orderId) {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).queryPayStatus("recharge", orderId), new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>(){
            @Override
            public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> response) {
                if (response.getData() == null) {
                    return;
                }
                String success = response.getData().success;
                if ("1".equals(success)) {
                    ToastUtil.show("充值成功");
                    paySuccess();
                } else if ("2".equals(success)) {
                    showPayQueRenAlert();
                } else {
                    ToastUtil.show("充值失败，请稍后再试。");
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayStatusResp>> call) {
                // Runs after each outcome, so the pending flag is cleared and the dialog closed
                // even when the query fails.
                rechargeUnHasPay  = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * Cannot be dismissed by back or an outside tap; its only button finishes the screen with the
     * success result.
     */
    private void showPayQueRenAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("充值确认中，你可在我的账单中，刷新查看充值状态。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paySuccess();
            }
        });
        builder.create().show();
    }


    @Override
    public void onAliPaySuccess() {
        // A reported success is still checked with the server before the screen finishes.
        queryPayStatus(payInfoId);
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.show("充值未成功");
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show("您已取消充值");
    }

    @Override
    public void onAlipayWait() {
        // A waiting result is handled like success: it leads to a status query.
        queryPayStatus(payInfoId);
    }

    /**
     * Returns payInfoId and a success marker to the caller, then closes.
     */
    private void paySuccess() {
        Intent intent = new Intent();
        intent.putExtra("rechargeId", payInfoId);
        intent.putExtra("pay_result", "success");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unified plugin path: the response data is AES-encrypted JSON that holds the pay info id and
     * the app pay request passed to the plugin.
     */
    private void getUNAliPayRechargeInfo(String type,String rechargeId,String orderMoney) {

        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, apiService.UnAliPayRecharge(type,rechargeId,orderMoney), new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // Empty data stops here, with no message or status query.
                if (TextUtils.isEmpty(response.getData())) {
                    return;
                }
                try {
                    AESOperator aes = AESOperator.getInstance();
                    String json = aes.decrypt(response.getData());
                    Gson gson = new Gson();
                    UnAliPayInfoResp pay = gson.fromJson(json, UnAliPayInfoResp.class);
                    payInfoId = pay.payInfoId;
                    UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(mContext);
                    UnifyPayRequest msg = new UnifyPayRequest();
                    msg.payChannel = "02";
                    msg.payData = new Gson().toJson(pay.body.getAppPayRequest());
                    // Set before sending so that onResume can query the status once the user
                    // returns from the plugin.
                    rechargeUnHasPay = true;
                    // Only a non-"0000" result clears the pending flag and shows the plugin's
                    // message; "0000" leaves the flag set so that onResume runs the confirming
                    // query.
                    unifyPayPlugin.setListener((resultCode, resultInfo) -> {
                        //支付结果码（0000:支付成功）
                        if (!resultCode.equals("0000")) {
                            rechargeUnHasPay = false;
                            UNPayResultInfo unPayResultInfo = new Gson().fromJson(resultInfo, UNPayResultInfo.class);
                            if (unPayResultInfo != null) {
                                com.braberel.utils.ToastUtil.show(mContext, unPayResultInfo.resultMsg);
                            }
                        }
                    });
                    unifyPayPlugin.sendPayRequest(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // Hands the failure message to the base class's failure handling.
                requestFailureQueryPayStatus(msg);
            }

        });
    }



}
