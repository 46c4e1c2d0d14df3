/*
 * Runs the phone-verification step of account cancellation: it shows the current user's number
 * masked and asks the server to send an SMS code. Once a code of at least six characters is
 * entered and a confirm dialog is accepted, it submits the cancellation with that code. A
 * successful cancellation clears the stored user info and shows a toast, then calls logout and
 * closes the screen whether logout succeeds or fails. The send-code button stays disabled from the
 * tap until the request fails or the countdown started after a successful send finishes.
 */
package com.braberel.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.TipAlertDialog;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.utils.ServerPermissionUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

public class CancelAccountPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.get_msg)
    TextView getMsg;
    @BindView(R.id.input_short_msg)
    EditTextWithDel inputShortMsg;
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;

    /**
     * Holds the trimmed code typed by the user. It is captured on the apply tap and read later by
     * cancelAccountApply, which runs only after the dialog confirms.
     */
    private String code;
    /**
     * Created on the first send and reused for later sends.
     */
    private UserService userService;
    UserInfo userInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account_phone;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);
        // sendVerCode and the masking below both read this object, so it must be set before any
        // click.
        userInfo = DataConstants.getCurrentUser();
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        // Only an 11-character number is masked, keeping the first 3 and last 4 characters: for
        // example 12345678901 becomes 123****8901. Any other length leaves the field empty.
        etPhoneNo.setText(userInfo.getMobileNum().length() == 11 ? userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7, userInfo.getMobileNum().length()) : "");
    }

    @OnClick({R.id.get_msg, R.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.get_msg) {
            sendVerCode();
        } else if (id == R.id.tv_cancel_apply) {
            code = inputShortMsg.getText().toString().trim();
            // Entries shorter than 6 characters stop here with a toast, so the confirm dialog only
            // opens for a code of at least 6 characters.
            if (inputShortMsg.getText().toString().length() < 6) {
                ToastUtil.show(mContext, getString(R.string.common_user_empty_code));
                return;
            }
            // The cancellation request is sent only from the dialog's success callback, so
            // dismissing the dialog sends nothing.
            TipAlertDialog.showTip(mContext, getString(R.string.common_cancel_account_confirm), getString(R.string.common_cancel_account_reject), getString(R.string.cancel_account_tip_dialog), new SuccessListener() {
                @Override
                public void success() {
                    cancelAccountApply();
                }
            });
        }
    }

    private void sendVerCode() {
        // Disabling the button before the request stops repeated taps from sending several codes.
        // onError re-enables it, and on success the countdown keeps it disabled.
        getMsg.setEnabled(false);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this,
                userService.sendCode(userInfo.getMobileNum(), "8"),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        doSendVerCodeSuccess();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMessage) {
                        getMsg.setEnabled(true);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        // Hides the progress dialog shown just before the request, at the
                        // callback's end.
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    private void doSendVerCodeSuccess(){
        // Starts a countdown of 60 on the button. onStart greys it out and disables it, and
        // onResult restores the enabled look, colour and label.
        CountDownUtils.countDown(60, getMsg, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                getMsg.setEnabled(false);
                getMsg.setBackgroundResource(R.drawable.user_bg_cancel_white_low_green);
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.user_gray_green));
            }

            @Override
            public void onResult(Boolean result) {
                getMsg.setEnabled(true);
                getMsg.setBackgroundResource(R.drawable.common_bg_cancel_white_theme);
                getMsg.setText("获取验证码");
                getMsg.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_green));
            }
        });
    }

    private void cancelAccountApply() {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ServiceService.class).cancelAccount(code), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Local user data is cleared as soon as the server accepts the cancellation,
                // before the logout call returns.
                ServerPermissionUtils.clearUserInfo(mContext);
                ToastUtil.show(mContext, R.string.common_cancel_account_success);
                AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).userLogout(), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // The logout answer can arrive after the activity is gone, so finish is
                        // called only while the activity is still alive. Success and error both
                        // close the screen.
                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call<BaseResp> call, BaseResp response) {
                        super.onError(call, response);
                        if (AppUtils.activityIsAlive(CancelAccountPhoneActivity.this)) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }
}
