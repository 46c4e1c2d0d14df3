/*
 * Collects a reward's per-person amount and headcount, shows their product as the total, and
 * submits the reward with a hashed payment password to the reward service. The title, content,
 * label, deadline and image paths come from the launching Intent, and initialized wires the field
 * watchers and loads the account balance. On submit the input is checked and a password is
 * requested, or the user is sent to set one. When there are pictures, the upload goes through the
 * base class and postInputData carries the URLs to postData. The server's status then picks
 * success, a balance-changed retry, an Alipay recharge for a shortfall, or a wrong-password
 * dialog; after Alipay, changePayStatus queries the reward's pay status once.
 */
package com.braberel.activity.neighbour;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.RewardPayRequest;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.net.service.RewardService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class RewardPayActivity extends PayBaseActivity implements View.OnTouchListener, View.OnFocusChangeListener, AliPayResult.AliPayResultListener {

    protected static final int ERROR = 11112;
    protected static final int WAIT = 11111;

    @BindView(R.id.btn_money_plus)
    Button btnMoneyPlus;
    @BindView(R.id.btn_money_decrease)
    Button btnMoneyDecrease;
    @BindView(R.id.btn_person_plus)
    Button btnPersonPlus;
    @BindView(R.id.btn_person_decrease)
    Button btnPersonDecrease;
    @BindView(R.id.et_person)
    EditText etPerson;//悬赏人数
    @BindView(R.id.et_money)
    EditText etMoney;//悬赏金额
    @BindView(R.id.tv_reward_money_all)
    TextView tvRewardMoneyAll;//红包金额
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;//确定支付
    @BindView(R.id.btn_reward_cancel)
    Button btnRewardNext;//取消
    /**
     * Product of headcount and per-person amount, recomputed by both text watchers; it is 0 while
     * either field is empty and is quoted in the insufficient-balance message.
     */
    private int allMoney;
    private String time;
    private String title;
    private String content;
    private int selectLabel;//悬赏标签
    ArrayList<String> picList;//图片路径

    /**
     * Last password typed in a password dialog; postData hashes whatever it holds, so each dialog
     * callback sets it before posting.
     */
    private String pwd;

    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;

    /**
     * Uploaded image URLs saved by postInputData so the wrong-password retry can resend them.
     */
    String imageUrls;
    /**
     * Balance text from getMyMoney; it stays null until that request succeeds and is sent back as
     * userAccountMoney.
     */
    String myMoney;

    /**
     * Last addReward response; paySuccess and changePayStatus read its rewardId, so they depend on
     * a post having succeeded first.
     */
    private RewardPayRequest rewardPayRequest;
    /**
     * Progress dialog for pay-status confirmation; changePayStatus builds and shows it only while
     * this field is null.
     */
    XProgressDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_pay;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "开个价吧");
    }

    @Override
    protected void initialized() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // The label falls back to 1 when the extra is absent.
        selectLabel = getIntent().getIntExtra("label", 01);
        time = getIntent().getStringExtra("time");
        pwd = "";
        allMoney = 1;

        picList = new ArrayList<>();
        // Replaces the empty list with the Intent's list, which is null when the extra is missing;
        // the submit path tests it with ListUtils.isNull.
        picList = getIntent().getStringArrayListExtra("imagePaths");

        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 两位且以0开头时重置为0
                String text = s.toString();
                // Typing "05" clears to "0" and returns; the edit re-enters this watcher with "0",
                // which then disables decrease and sets the total to 0.
                if (s.toString().length() == 2 && text.startsWith("0")) {
                    s.clear();
                    s.append("0");
                    return;
                }

                // Decrease is disabled at empty, 0 or 1, so the button cannot take a count from 1
                // to 0; only typing can.
                if (text.equals("") || text.equals("1") || text.equals("0")) {
                    btnPersonDecrease.setBackgroundResource(R.drawable.reduce_hint);
                    btnPersonDecrease.setClickable(false);
                } else {
                    btnPersonDecrease.setBackgroundResource(R.drawable.reduce);
                    btnPersonDecrease.setClickable(true);
                }
                if (!etPerson.getText().toString().trim().equals("") && !etMoney.getText().toString().trim().equals("")) {
                    // Example: headcount "3" and amount "20" give allMoney 60, shown as "60元".
                    allMoney = StringUtils.String2Int(etPerson.getText().toString().trim()) * StringUtils.String2Int(etMoney.getText().toString().trim());
                    tvRewardMoneyAll.setText(allMoney + "元");
                } else {
                    allMoney = 0;
                    tvRewardMoneyAll.setText(allMoney + "元");
                }
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // Same leading-zero rule as the headcount field, and the same re-entry into this
                // watcher.
                if (s.toString().length() == 2 && text.startsWith("0")) {
                    s.clear();
                    s.append("0");
                    return;
                }
                if (text.equals("") || text.equals("1") || text.equals("0")) {
                    btnMoneyDecrease.setBackgroundResource(R.drawable.reduce_hint);
                    btnMoneyDecrease.setClickable(false);
                } else {
                    btnMoneyDecrease.setBackgroundResource(R.drawable.reduce);
                    btnMoneyDecrease.setClickable(true);
                }
                // The total is recomputed here as well, so editing either field keeps it current.
                if (!etMoney.getText().toString().trim().equals("") && !etPerson.getText().toString().trim().equals("")) {
                    allMoney = StringUtils.String2Int(etPerson.getText().toString().trim()) * StringUtils.String2Int(etMoney.getText().toString().trim());
                    tvRewardMoneyAll.setText(allMoney + "元");
                } else {
                    allMoney = 0;
                    tvRewardMoneyAll.setText(allMoney + "元");

                }
            }
        });

        // Both fields share onFocusChange, which puts "1" into a field left empty.
        etPerson.setOnFocusChangeListener(this);
        etMoney.setOnFocusChangeListener(this);

        // Both decrease buttons start disabled with the hint background, the state the watchers
        // give to empty, 0 or 1.
        btnMoneyDecrease.setClickable(false);
        btnPersonDecrease.setClickable(false);

        btnPersonDecrease.setBackgroundResource(R.drawable.reduce_hint);
        btnMoneyDecrease.setBackgroundResource(R.drawable.reduce_hint);
        // Balance is fetched once here and fetched again after failed or changed payments.
        getMyMoney();
    }


    private void getMyMoney() {
        // Success stores the balance string and shows it; errors get only the helper's default
        // handling.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).getMyMoney(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                myMoney = response.getData();
                tvMyMoney.setText(String.format("账户余额：%s元", myMoney));

            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String resultCode, String resultMsg) {
                super.onError(call, resultCode, resultMsg);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Builds the addReward body as string parts from RetrofitUtils.getPostString. Callers without
     * a dialog get a non-cancelable indeterminate one, so both callbacks below can dismiss it.
     */
    public void postData(String imageUrls, ProgressDialog progressDialog) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(RewardPayActivity.this, "", "", true, false);
        }
        HashMap map = new HashMap<>();
        map.put("entime", RetrofitUtils.getPostString(time));//截止时间
        map.put("topicSpecial", RetrofitUtils.getPostString(String.valueOf(selectLabel)));//标签
        map.put("money", RetrofitUtils.getPostString(etMoney.getText().toString().trim()));//悬赏金额
        map.put("needPersons", RetrofitUtils.getPostString(etPerson.getText().toString().trim()));//悬赏人数
        // The password goes out only as SecureUtils.getSHA of the typed text with a fixed suffix
        // appended.
        map.put("passWord", RetrofitUtils.getPostString(SecureUtils.getSHA(pwd + "PASSWORD_SALT_PLACEHOLDER")));//支付密码

        map.put("topicContent", RetrofitUtils.getPostString(content));//主题内容
        map.put("topicTitle", RetrofitUtils.getPostString(title));//标题
        map.put("userAccountMoney", RetrofitUtils.getPostString(myMoney));//账户余额
        // The imageUrls part is left out entirely when there are no URLs.
        if (!TextUtils.isEmpty(imageUrls)) {
            map.put("imageUrls", RetrofitUtils.getPostString(imageUrls));//图片url

        }
        // A final copy is needed because the anonymous callback captures it and the parameter is
        // reassigned above.
        ProgressDialog finalProgressDialog = progressDialog;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(RewardService.class).addReward(map), new SimpleRetrofitCallback<SimpleResp<RewardPayRequest>>() {
            @Override
            public void onSuccess(Call<SimpleResp<RewardPayRequest>> call, SimpleResp<RewardPayRequest> response) {
                super.onSuccess(call, response);
                // Stored before publishSuccess because paySuccess and changePayStatus read
                // rewardId from the field.
                rewardPayRequest = response.getData();
                publishSuccess(rewardPayRequest);
                finalProgressDialog.dismiss();
            }

            @Override
            public void onError(Call<SimpleResp<RewardPayRequest>> call, String resultCode, String resultMsg) {
                super.onError(call, resultCode, resultMsg);
                finalProgressDialog.dismiss();
                // The server's message is passed on to commitFailure after the dialog closes.
                commitFailure(resultMsg);
            }
        });
    }

    @OnClick({R.id.btn_money_plus, R.id.btn_money_decrease, R.id.btn_person_plus, R.id.btn_person_decrease, R.id.btn_reward_cancel, R.id.btn_pay_submit})
    public void onClick(View v) {
        // A tap right after another is only tracked, then ignored.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_money_plus://金额加法
                // The cap works by comparing the text with "999": at "998" one tap gives "999",
                // the next shows the toast.
                if (etMoney.getText().toString().equals("999")) {
                    ToastUtil.show("每人获得最大为999");
                } else {
                    etMoney.setText(plusCounts(etMoney));
                }

                break;
            case R.id.btn_money_decrease://金额减法
                etMoney.setText(reduceCounts(etMoney));
                break;
            case R.id.btn_person_plus://人数加法
                // Same string-compare cap for headcount at "99".
                if (etPerson.getText().toString().equals("99")) {
                    ToastUtil.show("需要人手最大为99");
                } else {
                    etPerson.setText(plusCounts(etPerson));
                }
                break;
            case R.id.btn_person_decrease://人数减法
                etPerson.setText(reduceCounts(etPerson));
                break;
            case R.id.btn_reward_cancel:
                // Result 1992 reports cancellation; a published reward returns 1991 from
                // paySuccess.
                setResult(1992);
                finish();
                break;
            case R.id.btn_pay_submit://点击确定支付
                boolean flag = checkInPut();
                if (flag) {
                    // 有图片时先上传图片
                    if (ListUtils.isNull(picList)) {
                        requestData(false);
                    } else {
                        requestData(true);
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * param true means pictures must upload before posting. Users without a payment password get a
     * prompt leading to SetPhoneKeepActivity with from 2 instead of the password dialog.
     */
    private void requestData(boolean param) {
        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            MessageDialog.showConfirmDialog(mContext, "", "您尚未设置支付密码\n请先去设置", "去设置", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    // This check can stop the navigation with its own toast.
                    if (ToastUtil.isShowAddressExamineToast(mContext)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 2);
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                }
            });
        } else {
            MessageDialog.showPasswordDialog(this, "", new MessageDialog.DialogPasswordCompeletedListener() {
                @Override
                public void confirm(int closeFlag, String inputPwd) {
                    pwd = inputPwd;
                    // closeFlag 0 means a password was entered; any other flag opens the
                    // set-password screen.
                    if (closeFlag == 0) {
                        if (param) {
                            // The upload is handled by the base class; postInputData, overridden
                            // below, receives the URLs and dialog and posts.
                            uploadPic(mContext, picList, "", "nei");
                        } else {
                            postData("", null);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                    }
                }
            });
        }

    }


    /**
     * Empty text yields "0", not "1"; otherwise the parsed value plus one, e.g. "5" becomes "6".
     */
    private String plusCounts(EditText et) {
        String counts = et.getText().toString().trim();
        if (counts.equals("")) {
            return "0";
        } else {
            int i = StringUtils.String2Int(counts);
            i++;
            return "" + i;
        }
    }

    /**
     * Never goes below "0": "1" becomes "0", and both "" and "0" stay "0".
     */
    private String reduceCounts(EditText et) {
        String counts = et.getText().toString().trim();
        if (counts.equals("") || counts.equals("0")) {
            return "0";
        } else {
            int i = StringUtils.String2Int(counts);
            i--;
            return "" + i;
        }
    }

    /**
     * Both fields must parse above zero; headcount is checked first, so only its toast shows when
     * both fail.
     */
    private boolean checkInPut() {
        if (etPerson.getText().toString().trim().equals("") || StringUtils.String2Int(etPerson.getText().toString().trim()) <= 0) {
            ToastUtil.show("悬赏人数不能为0");
            return false;
        }
        if (etMoney.getText().toString().trim().equals("") || StringUtils.String2Int(etMoney.getText().toString().trim()) <= 0) {
            ToastUtil.show("悬赏金额不能为0");
            return false;
        } else return true;
    }

    /**
     * Saves the URLs for a later wrong-password retry before posting them.
     */
    @Override
    public void postInputData(String imageUrls, ProgressDialog progressDialog) {
        super.postInputData(imageUrls, progressDialog);
        this.imageUrls = imageUrls;
        postData(imageUrls, progressDialog);
    }

    /**
     * Status 1 means paid from the balance, 2 the balance changed meanwhile, 3 the balance is
     * short, 10 a wrong password; other values and a null response do nothing.
     */
    private void publishSuccess(RewardPayRequest info) {
        if (info == null) {
            return;
        }
        switch (info.getStatus()) {
            case 1:
                //支付成功
                paySuccess(null);
                break;
            case 2:
                MessageDialog.showSingleConfirmDialog(mContext, "", "订单支付失败，您的账户可能存在多人操作，导致余额变动，请重新支付。", "确定", new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        // 获取我的余额
                        getMyMoney();
                    }
                });

                break;
            case 3:
                // 余额不足，需要充值
                String message = "悬赏金额需¥" + allMoney + "，账户余额为¥" + info.getUserAccountMoney() + "，还需¥" + info.getRechargeAmount() + "请选择其他支付方式";

                // Example message: allMoney 60, balance 20, rechargeAmount 40 gives
                // "悬赏金额需¥60，账户余额为¥20，还需¥40…".
                MessageDialog.showRewardPaymentBottomMenu(this, message, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        // Only item 1 starts an Alipay recharge, for the shortfall and tied to
                        // this rewardId; other items do nothing.
                        if (item == 1) {
                            getAliPayRechargeInfo("rechargeReward", info.getRewardId(), info.getRechargeAmount());
                        }
                    }
                });
                break;
            case 10:
                //密码错误
                passwordWrong(info);
                break;
            default:
                break;
        }


    }

    /**
     * A null message shows the default publish toast. The caller gets rewardId with result 1991,
     * then the screen closes.
     */
    private void paySuccess(String toastMessage) {
        if (toastMessage == null) {
            ToastUtil.show("悬赏发布成功");
        } else {
            ToastUtil.show(toastMessage);
        }
        dismissDig();
        Intent intent = new Intent();
        intent.putExtra("rewardId", rewardPayRequest.getRewardId());
        setResult(1991, intent);
        finish();
    }

    /**
     * 修改支付状态
     */
    private void changePayStatus() {
        // The dialog is shown only when first built; queryPayStatus dismisses it but leaves the
        // field set.
        if (dialog == null) {
            dialog = new XProgressDialog(this, "支付确认中，请稍后…", 2);
            dialog.show();
        }
        // A no-argument Handler posts to this thread's looper, and the status query runs once, one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus(rewardPayRequest.getRewardId());
            }
        }, 1000);
    }


    /**
     * "1" and "2" both finish as published, "2" with a pending toast; any other value shows a
     * failure dialog whose confirm reloads the balance.
     */
    @Override
    protected void requestSuccessQueryPayStatus(String payStatus) {
        switch (payStatus) {
            case "1":
                paySuccess(null);
                break;
            case "2":
                paySuccess("支付确认中...");
                break;
            default:
                MessageDialog.showSingleConfirmDialog(this, "", "赏金支付失败，请重新支付。", getString(R.string.ok), new MessageDialog.DialogConfirmClickListener() {

                    @Override
                    public void confirm() {
                        //重新查询
                        getMyMoney();
                    }
                });
                break;
        }
    }


    /**
     * Builds the wrong-password dialog around the server's message. closeFlag 0 reopens password
     * entry, and closeFlag 1 opens the set-password screen.
     */
    private void passwordWrong(final RewardPayRequest info) {
        String confirmText;
        String cancelText = "重新输入";
        // A count of exactly 5 switches the buttons to 找回密码/取消; at 3, for instance, they read
        // 忘记密码/重新输入.
        if (info.getPasswordWrongCount() == 5) {
            confirmText = "找回密码";
            cancelText = "取消";
        } else {
            confirmText = "忘记密码";
        }
        MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(),
                confirmText, cancelText,
                new MessageDialog.DialogDoubleConfirmClickListener() {

                    @Override
                    public void confirm(int closeFlag) {
                        if (closeFlag == 0) {
                            // At the fifth wrong attempt, flag 0 closes without offering another
                            // try.
                            if (info.getPasswordWrongCount() == 5) {
                                return;
                            }
                            // 支付密码
                            MessageDialog.showPasswordDialog(RewardPayActivity.this, "", new MessageDialog.DialogPasswordCompeletedListener() {
                                @Override
                                public void confirm(int closeFlag, String inputPwd) {
                                    pwd = inputPwd;
                                    // The stored imageUrls are resent so the reward keeps its
                                    // images. Only closeFlag 0, an entered password, posts again.
                                    if (closeFlag == 0) {
                                        postData(imageUrls, null);
                                    }
                                }
                            });
                        } else if (closeFlag == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 2);
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                        }
                    }
                });
    }

    /**
     * Runs on both gaining and losing focus. Setting "1" fires the watcher, so with the other
     * field still empty the total stays 0.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_person:
                if (etPerson.getText().toString().equals("")) {
                    etPerson.setText("1");
                }
                break;
            case R.id.et_money:
                if (etMoney.getText().toString().equals("")) {
                    etMoney.setText("1");
                }
                break;
        }
    }

    /********************************************************
     * 支付宝充值
     ********************************************************/
    @Override
    protected void rechargeSuccessAliPay(AliPayInfoResp result) {
        // The recharge info's body goes to AliPayUtils with this activity as listener, so the
        // outcome arrives in the onAliPay callbacks below.
        super.rechargeSuccessAliPay(result);
        AliPayResult alipayResult = new AliPayResult();

        alipayResult.setAliPayResultListener(this);
        AliPayUtils.onAliPay(RewardPayActivity.this, alipayResult, result.getBody());
    }

    /**
     * 查询悬赏支付状态
     */
    protected void queryPayStatus(String rewardId) {
        // The dialog is dismissed on every outcome. Data null stops there; "1" publishes, "2"
        // returns to RewardListActivity, and other values toast a failure. A request error reloads
        // the balance.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryRewardPayStatus(rewardId), new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> response) {
                super.onSuccess(call, response);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.getData() == null) return;
                String payStatus = response.getData().success;
                if ("1".equals(payStatus)) {
                    paySuccess("悬赏发布成功");
                } else if ("2".equals(payStatus)) {
                    ToastUtil.show("充值确认中...");
                    //回到悬赏列表
                    qBackToActivity(RewardListActivity.class, null);
                } else {
                    ToastUtil.show("充值失败，请稍后再试。");
                }
            }

            @Override
            public void onError(Call<SimpleResp<PayStatusResp>> call, String resultCode, String resultMsg) {
                super.onError(call, resultCode, resultMsg);
                if (dialog != null) {
                    dialog.dismiss();
                }
                getMyMoney();
            }
        });
    }

    @Override
    public void onAliPaySuccess() {
        // Success and wait both go through changePayStatus so the server's status decides the
        // result.
        changePayStatus();
    }

    @Override
    public void onAliPayFailure() {
        // Failure and cancel only show a toast and leave this screen open for another attempt.
        ToastUtil.show("赏金支付失败，请重新支付。");
    }

    @Override
    public void onAlipayWait() {
        //支付确认中
        changePayStatus();
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show("您已取消支付");
    }

}
