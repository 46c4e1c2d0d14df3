/*
 * First step of password recovery: the user enters a phone number and a code, can ask the server
 * to send a code, and once the server accepts the pair the next screen opens with both values.
 * Both buttons share onViewClicked, which trims the two fields into phoneNum and code before
 * dispatching, so the helper methods always see the current input. The UserService is created on
 * first use and kept for later requests. Each request shows a progress dialog that its onEnd
 * callback closes.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

public class FindPasswordFirstActivity extends NormalBigTitleActivity {
    @BindView(R.id.tx_send_verification)
    TextView txSendVerification;
    @BindView(R.id.edit_name)
    EditTextWithDel editName;
    @BindView(R.id.edit_password)
    EditTextWithDel editPassword;
    /**
     * Snapshot of the two inputs, taken on every click; edit_name holds the phone number and
     * edit_password holds the verification code.
     */
    private String phoneNum, code;
    /**
     * Created by whichever request runs first and reused after that.
     */
    private UserService userService;

    @Override
    protected void initialized() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_find_password_first_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_find_password);
    }

    @OnClick({R.id.tx_send_verification, R.id.nextStepButton})
    public void onViewClicked(View view) {
        phoneNum = editName.getText().toString().trim();
        code = editPassword.getText().toString().trim();
        if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();
        } else if (view.getId() == R.id.nextStepButton) {
            testVerCode();
        }
    }

    private void sendVerCode() {
        // Only the length is checked: any input of at least 11 characters passes, and a 10-digit
        // number is rejected here before any request is made.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            //错误警告
            ToastUtil.show(getString(R.string.user_name_error));
            return;
        }
        // The button is disabled before the request so repeated taps can't send again; only
        // onError or the end of the countdown enables it again.
        txSendVerification.setEnabled(false);

        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(phoneNum, "1"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                txSendVerification.setEnabled(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void doSendVerCodeSuccess() {
        // Passes 60 and the button to CountDownUtils. onStart greys the button out, and onResult
        // restores the normal style, enables it and resets its label to the fixed text.
        CountDownUtils.countDown(60, txSendVerification, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.user_bg_cancel_white_low_green);
                txSendVerification.setTextColor(ContextCompat.getColor(FindPasswordFirstActivity.this, R.color.user_gray_green));
            }

            @Override
            public void onResult(Boolean result) {
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_cancel_white_theme);
                txSendVerification.setText("获取验证码");
                txSendVerification.setTextColor(ContextCompat.getColor(FindPasswordFirstActivity.this, R.color.common_color_green));
            }
        });
    }

    private void testVerCode() {
        // Checks run in order: phone of at least 11 characters, code present, code of at least 6
        // characters. The first check that fails shows its toast, and no request is made.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            //错误警告
            ToastUtil.show(R.string.user_name_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.user_empty_code);
            return;
        }
        if (code.length() < 6) {
            ToastUtil.show(R.string.user_code_error);
            return;
        }
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        // On success the trimmed phone number and code are passed on as extras, which
        // FindPasswordSecondActivity reads back in its initialized().
        AdvancedRetrofitHelper.enqueue(this, userService.verifyCode(phoneNum, code), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                Intent intent = new Intent(FindPasswordFirstActivity.this, FindPasswordSecondActivity.class);
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("code", code);
                startActivity(intent);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
