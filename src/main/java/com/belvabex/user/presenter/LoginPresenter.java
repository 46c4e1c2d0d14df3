/*
 * Checks the login form, hashes the password and posts it to the login endpoint, then reports the
 * outcome to the view and to an analytics event. The checks run in a fixed order and stop at the
 * first failure with a toast, so only one message ever shows. The UserService is created on first
 * use and kept for later calls.
 */
package com.belvabex.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;

import javax.inject.Inject;

import retrofit2.Call;

public class LoginPresenter extends LoginContract.Presenter {

    private UserService userService;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(String phone, String password, boolean isAgree) {
        // Only a minimum length is enforced here. A 10-character phone is rejected, while any 11
        // or more characters pass, digits or not.
        if(TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.show(R.string.user_name_error);
            return;
        }
        if(TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.user_password_empty);
            return;
        }
        // Reached only with a non-empty password, so a 5-character password gets the login error
        // toast rather than the empty-password toast.
        if(password.length() < 6) {
            ToastUtil.show(R.string.user_login_error);
            return;
        }
        if(!isAgree) {
            ToastUtil.show(R.string.user_choose_agreement);
            return;
        }
        loginPost(phone, password);
    }

    private void loginPost(final String userName, String password) {
        // From here on only the MD5 hash is used, so the plain password is never sent.
        password = SecureUtils.getMD5(password);
        if(userService == null)
            userService = RetrofitManager.createService(UserService.class);
        // The cast requires the attached view to be a Context. Any other view type throws
        // ClassCastException here, before the request starts.
        ProgressDialogUtils.showProgress((Context) getView());
         AdvancedRetrofitHelper.enqueue(this, userService.userLogin(userName,password), new SimpleRetrofitCallback<LoginResp>() {
             @Override
             public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                 // A response without data leaves the view untouched and sends no analytics event.
                 if (resp.getData() == null) {
                     return;
                 }
                 getView().loginSuccess(resp.getData(), userName);
                 SenSorsUtils.onV40MapEvent(mContext,"login_result","isSuccess","成功");
             }

             @Override
             public void onError(Call<LoginResp> call, String errorCode, String failReason) {
                 // A failure records the same event with the failure value plus the server's
                 // reason. The view is not notified.
                 SenSorsUtils.onV40MapEvent(mContext,"login_result","isSuccess","失败","failReason",failReason);
             }

             @Override
             public void onEnd(Call<LoginResp> call) {
                 // Closes the progress dialog that was opened before the call was enqueued.
                 ProgressDialogUtils.cancelProgress();
             }
         });
    }
}
