/*
 * Pairs the login view's success callback with an abstract presenter that validates input and
 * submits the login.
 */
package com.belvabex.user.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.user.entity.LoginResp;

public interface LoginContract {

    interface View {
        void loginSuccess(LoginResp.DataBean data, String userName);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void login(String phone, String password, boolean isAgree);
    }
}
