/*
 * Second recovery step: takes the phone number and code handed over by the first step, lets the
 * user type a new password with a visibility toggle, and sends all three to forgetPwd. The
 * password is MD5-hashed through SecureUtils before it goes into the request map. On success the
 * screen shows a toast and opens LoginActivity.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class FindPasswordSecondActivity extends NormalBigTitleActivity{
    /**
     * Starts false; each tap on the eye icon flips it, and the edit text and icon are updated to
     * match.
     */
    private boolean isPasswordSee = false;
    @BindView(R.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R.id.edit_password)
    EditTextWithDel editPassword;
    private String phoneNum,code;
    private UserService userService;

    @Override
    protected void initialized() {
        // phoneNum and code are null if the extras were absent, and they go into the request as
        // they are.
        InputRegularUtils.setFilter(editPassword, "number_english");
        phoneNum = getIntent().getStringExtra("phoneNum");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_find_password_second_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_find_password);
    }

    @OnClick({R.id.img_password_see, R.id.tx_login})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.img_password_see){
            isPasswordSee = !isPasswordSee;
            InputRegularUtils.setPassEditSeeAndRyeImage(isPasswordSee, editPassword, imgPasswordSee);
            // After the visibility switch the text is drawn bold and the cursor is placed after
            // the last character.
            editPassword.getPaint().setFakeBoldText(true);
            editPassword.setSelection(editPassword.length());
        }else if(view.getId() == R.id.tx_login){
            resetPassWord();
        }
    }

    private void resetPassWord() {
        String password = editPassword.getText().toString().trim();
        // Only a lower bound is checked: an empty password, or one shorter than 6 characters after
        // trimming, shows the toast and sends nothing.
        if(TextUtils.isEmpty(password) || password.length() < 6){
            ToastUtil.show("密码请使用6—12位字符");
            return;
        }
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        // The server keys are phone, verCode and newPwd; the plain password never goes into the
        // map, only its MD5 digest.
        Map<String,String> params = new HashMap<>();
        params.put("phone",phoneNum);
        params.put("verCode",code);
        params.put("newPwd",SecureUtils.getMD5(password));
        AdvancedRetrofitHelper.enqueue(this, userService.forgetPwd(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show("密码修改成功。请使用新密码进行登录");
                startActivity(new Intent(FindPasswordSecondActivity.this, LoginActivity.class));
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
