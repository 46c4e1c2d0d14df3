/*
 * Links the screen that completes registration with its presenter. The presenter submits the
 * owner's details and looks up an existing user by house and mobile number. The view receives the
 * result, an error reason, or the user it found.
 */
package com.belvabex.user.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.UserInfoBean;

public interface RegisterCompleteContract {

    interface View {
        void registerSuc(LoginResp.DataBean data);

        void registerError(String failReason);

        void getUserInfoByHouseIdSuc(UserInfoBean data);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * role carries a UserIdentityEnum value. The tenancy dates are used only when role equals
         * TENANT's value.
         */
        public abstract void register(String name, int role, String roomId, String sex, String userId,
                                      String tenantApplyStart, String tenantApplyEnd);

        public abstract void getUserInfoByHouseId(String houseId, String mobileNum);
    }
}
