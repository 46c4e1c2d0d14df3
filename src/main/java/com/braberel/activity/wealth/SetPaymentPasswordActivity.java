/*
 * Final step of setting or resetting the six-digit payment password. The user types the password
 * twice in two grid inputs, and the sure button submits it only once both are complete and equal.
 * Each grid's change listener keeps a completeness flag and recolors the button, and its finish
 * listener moves focus between the two grids. On submit, the password gets a fixed suffix, is
 * hashed with SecureUtils.getSHA and is sent with the code extra and the phone number. On success
 * the cached user is marked as having a payment password, and the screen either jumps to the
 * activity chosen by the from extra or returns RESULT_OK.
 */
package com.braberel.activity.wealth;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.neighbour.RewardPayActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.net.service.JService;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.ToastUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SetPaymentPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    GridPasswordView etPassword;
    @BindView(R.id.et_repeat_password)
    GridPasswordView etRepeatPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * True only while the first grid holds exactly six characters; together with
     * isRepeatPasswordOk it gates both the button style and onClick.
     */
    private boolean isPasswordOk = false;
    private boolean isRepeatPasswordOk = false;
    /**
     * Overwritten in initialized by the code extra; getStringExtra yields null when that extra is
     * absent, so the request may then carry null rather than this empty default.
     */
    private String code = "";
    /**
     * Selects where success() navigates: 0 to 3 each pick an activity, while -1 (no extra) or any
     * other value sets RESULT_OK and finishes.
     */
    private int from = -1;

    @Override
    protected void setupViews() {
        // The same user flag decides the type sent in requestPhoneData, so the title always
        // matches the kind of request made.
        if (DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            setBitTitle(getString(R.string.reset_pay_password));
        } else {
            setBitTitle(getString(R.string.set_pay_password));
        }
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        code = getIntent().getStringExtra("code");
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any length other than six clears the flag, so deleting one digit makes the
                // button look disabled again.
                if(psw.length() == 6) {
                    isPasswordOk = true;
                } else {
                    isPasswordOk = false;
                }
                if (isRepeatPasswordOk && isPasswordOk) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }
            }
            @Override
            public void onInputFinish(String psw) {
                // When the first grid is done but the repeat grid is not, focus jumps to the
                // repeat grid; when both are done, focus is dropped.
                if (isRepeatPasswordOk && isPasswordOk) {
                    etPassword.forceInputViewCancelFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                } else {
                    etRepeatPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }
            }
        });
        etRepeatPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if(psw.length() == 6) {
                    isRepeatPasswordOk = true;
                } else {
                    isRepeatPasswordOk = false;
                }
                if (isRepeatPasswordOk && isPasswordOk) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                } else {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if (isRepeatPasswordOk && isPasswordOk) {
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    etRepeatPassword.forceInputViewCancelFocus();
                } else {
                    // Mirror of the first grid: an incomplete first password pulls focus back to
                    // the first grid.
                    etPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }
            }
        });
        // Focus is requested after a 100 ms delay rather than directly inside initialized, so the
        // first grid takes input once the screen is showing.
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        }, 100);

    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // The button stays clickable even when it is styled as failed, so this check is what
        // ignores taps with incomplete input.
        if (isPasswordOk && isRepeatPasswordOk) {
            String password = etPassword.getPassWord();
            String rePassword = etRepeatPassword.getPassWord();
            // Both lengths are already six here, so only a content mismatch reaches the toast, and
            // then nothing is sent.
            if (password.equals(rePassword)) {
                requestPhoneData(password);
            } else {
                ToastUtil.show(mContext, "请输入相同密码");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_payment_password_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    private void requestPhoneData(String password){
        Map map = new HashMap();
        // type is 2 when a payment password already exists and 1 otherwise; for example, a
        // first-time user sends type 1.
        if (DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("code", code);
        map.put("phone", DataConstants.getCurrentUser().getMobileNum());
        // A fixed suffix is appended before hashing, so the server receives the getSHA result and
        // never the plain digits.
        String reSetPassword = password + "PAYMENT_PASSWORD_SALT";
        String pwdMd5 = SecureUtils.getSHA(reSetPassword);
        map.put("password", pwdMd5);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).setPaymentPwd(map), new SimpleRetrofitCallback<BaseResp>(){
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, "支付密码设置成功");
                // Updating the cached user means a later visit to this screen shows the reset
                // title and sends type 2.
                DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                success();
            }

            @Override
            public void onError(Call<BaseResp> call, String type, String message) {
                super.onError(call, type, message);
            }
        });
    }

    private void success() {
        Intent intent = null;
        if(from == 0) {
            intent = new Intent(this, RechargeActivity.class);
        } else if(from == 1) {
            intent = new Intent(this, OnLinePayActivity.class);
        } else if (from == 2) {
            intent = new Intent(this, RewardPayActivity.class);
        } else if (from == 3){
            intent = new Intent(this, AccountManagerActivity.class);
        } else {
            // An unmatched from, e.g. -1, reports RESULT_OK; SetPhoneKeepActivity starts this
            // screen with request code 100 and finishes itself on that result.
            setResult(RESULT_OK);
            finish();
            return;
        }
        // With both flags, if the target already exists in the task, the activities above it are
        // removed and that instance is reused instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
