/*
 * Runs the phone-number sign-up screen: it sends an SMS code, validates the typed phone, code and
 * password, submits the registration, and then routes the new user to a house-linking or
 * community-selection step. Every click on a bound view goes through onViewClicked, which first
 * copies the current text of the three inputs into fields; sendVerCode and register then read only
 * those fields. Both network calls share one lazily created userService and show a progress dialog
 * that onEnd always closes. After registration, registerSuccess stores userId, and
 * onActivityResult reads it later when the community picker returns.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.Gson;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;

import retrofit2.Call;

public class RegisterActivity extends NormalBigTitleActivity {
    @BindView(R2.id.edit_name)
    EditTextWithDel editName;
    @BindView(R2.id.edit_code)
    EditTextWithDel editCode;
    @BindView(R2.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;
    @BindView(R2.id.tx_send_verification)
    TextView txSendVerification;
    @BindView(R2.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R2.id.privacy_protocol_view)
    PrivacyProtocolView privacyProtocolView;

    /**
     * Trimmed copies of the inputs, refreshed on every click in onViewClicked, so they are only
     * current inside that click's handling.
     */
    private String phoneNum;//手机号
    private String code;//验证码
    private String password;

    private UserService userService;
    /**
     * Tracks whether the password is shown as plain text; each tap on the eye icon flips it and
     * picks the matching input type and icon.
     */
    private boolean isPasswordSee = false;
    private boolean agreementSelected = false;
    /**
     * Optional extra from the starting intent; register sends an empty string when it is null or
     * empty.
     */
    private String msgCode;
    /**
     * Set by registerSuccess from the server reply and read later in onActivityResult, so it is
     * null if the picker result arrives before a successful registration.
     */
    private String userId;
    /**
     * Parsed from the "UnitRoomInfo" extra. When present, registerSuccess skips house selection
     * and goes straight to the completion screen.
     */
    private UserAddressBean userAddressBean;

    @Override
    protected void initialized() {
        InputRegularUtils.setFilter(editPassword, "number_english");
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setSteepIn();

        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);
        msgCode = getIntent().getStringExtra("msgCode");
        // The JSON is parsed only when the extra is non-empty, so userAddressBean stays null on a
        // missing or blank extra.
        String userAddressInfo = getIntent().getStringExtra("UnitRoomInfo");
        if (!TextUtils.isEmpty(userAddressInfo)) {
            userAddressBean = new Gson().fromJson(userAddressInfo, UserAddressBean.class);
        }
        privacyProtocolView.updateContent(true);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_title);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @OnClick({R2.id.tx_send_verification, R2.id.img_password_see, R2.id.tx_agreement, R2.id.nextStepButton, R2.id.check_group_agreement})
    public void onViewClicked(View view) {
        // All three fields are read before the branch, so the verification, eye and agreement taps
        // also refresh them, not just the submit button.
        phoneNum = editName.getText().toString().trim();//获取手机号
        code = editCode.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();
        } else if (view.getId() == R.id.img_password_see) {
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.user_password_visible_icon_white);
                //设置为可见--明文
                editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.user_password_invisible_icon_white);
                //设置为不可见
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // Changing the input type can reset the paint and caret. Re-applying fake bold keeps
            // the text looking the same in both modes, and moving the selection to length() puts
            // the cursor back at the end.
            editPassword.getPaint().setFakeBoldText(true);
            editPassword.setSelection(editPassword.length());
        } else if (view.getId() == R.id.tx_agreement) {
            ArouterUtils.startActivity("/uama_main/ProtocolActivity");
        } else if (view.getId() == R.id.nextStepButton) {
            register();
        } else if (view.getId() == R.id.check_group_agreement) {
            // This toggles only the local flag and the cbAgreement box; register checks
            // privacyProtocolView.isChecked() instead.
            agreementSelected = !agreementSelected;
            cbAgreement.setChecked(agreementSelected);
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerCode() {
        // Only empty or short numbers are rejected, for example "1380013800" (10 characters). Any
        // string of 11 or more characters passes, with no digit check here.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(getString(R.string.user_name_error));
            return;
        }
        // Disabling the button before the request blocks duplicate sends while it runs. onError
        // re-enables it, and on success the countdown keeps it disabled until the count ends.
        txSendVerification.setEnabled(false);
        if (null == userService) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(RegisterActivity.this);
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(phoneNum, "4"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String msg) {
                txSendVerification.setEnabled(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void doSendVerCodeSuccess() {
        // Counts down from 60 on txSendVerification. onStart shows the disabled style, and
        // onResult restores the enabled style and label; its Boolean argument is ignored.
        CountDownUtils.countDown(60, txSendVerification, new CountDownUtils.BaseResult() {

            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.user_bg_cancel_green_low_green2);
                txSendVerification.setTextColor(Color.parseColor("#60D9AD"));
            }

            @Override
            public void onResult(Boolean excepption) {
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.user_bg_cancel_green_low_green);
                txSendVerification.setText("获取验证码");
                txSendVerification.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.user_gray_green));
            }

        });
    }

    /**
     * 注册
     */
    private void register() {
        // The checks run in a fixed order and stop at the first failure, so only one toast shows.
        // For example, a 5-character code with an empty password reports the code error.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(getString(R.string.user_name_error));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.user_empty_code));
            return;
        }
        if (code.length() < 6) {
            ToastUtil.show(getString(R.string.user_code_error));
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.show(getString(R.string.user_password_error));
            return;
        }

        if (!privacyProtocolView.isChecked()) {
            ToastUtil.show(getString(R.string.user_choose_agreement));
            return;
        }

        if (null == userService) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(RegisterActivity.this);
        // The password is sent as its MD5 digest, never as plain text, and a null msgCode becomes
        // "".
        AdvancedRetrofitHelper.enqueue(this, userService.register(phoneNum, code
                , TextUtils.isEmpty(msgCode) ? "" : msgCode, SecureUtils.getMD5(password)), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp response) {
                super.onSuccess(call, response);
                LoginResp.DataBean dataBean = response.getData();
                // Navigation happens only when the reply carries data, but the success analytics
                // event is sent either way.
                if (dataBean != null) {
                    registerSuccess(dataBean);
                }
                SenSorsUtils.onV40MapEvent(mContext, "register_result", "isSuccess", "成功");
            }

            @Override
            public void onError(Call<LoginResp> call, String errCode, String msg) {
                super.onError(call, errCode, msg);
                SenSorsUtils.onV40MapEvent(mContext, "register_result", "isSuccess", "失败", "failReason", msg);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that carries a non-empty "roomInfoStr"
        // leads to RegisterCompleteActivity with the stored userId and phoneNum.
        if (resultCode == RESULT_OK && data != null) {
            String strDate = data.getStringExtra("roomInfoStr");
            Log.d("userIn", strDate);
            if (!TextUtils.isEmpty(strDate)) {
                UserAddressBean addressBean = new Gson().fromJson(strDate, UserAddressBean.class);
                if (addressBean != null) {
                    Intent intent = new Intent(this, RegisterCompleteActivity.class);
                    intent.putExtra("roomInfo", addressBean);
                    intent.putExtra("userId", userId);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Picks the next screen in order: an address passed in by the caller goes straight to
     * completion. Otherwise a non-empty address list from the server goes to house linking.
     * Otherwise the community picker opens with request code 101, and its answer comes back
     * through onActivityResult.
     */
    private void registerSuccess(LoginResp.DataBean dataBean) {
        Bundle bundle = new Bundle();
        userId = dataBean.getUserId();
        bundle.putString("userId", userId);
        bundle.putString("phoneNum", phoneNum);

        if (userAddressBean != null) {
            bundle.putSerializable("roomInfo", userAddressBean);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        } else {
            if (dataBean.getUserAddressList() != null && dataBean.getUserAddressList().size() > 0) {
                // The list is cast to Serializable for the bundle, so its runtime type must
                // implement Serializable or the bundle write fails.
                bundle.putSerializable("userAddressList", (Serializable) dataBean.getUserAddressList());
                ArouterUtils.startActivity("/uama_user/ChooseLinkHouseActivity", bundle);
            } else {
                ArouterUtils.startActivityForResult("/uama_main/ChooseComActivity", this, 101);
                SenSorsUtils.onV40MapEvent(mContext, "community_select", "moduleName", "注册环节");
            }
        }
    }

}
