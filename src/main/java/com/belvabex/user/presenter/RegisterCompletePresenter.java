/*
 * Submits the details that complete a registration, and looks up an existing user for a given
 * house and mobile number, passing the results to the view. Both requests share one UserService,
 * created on first use. Registration shows a progress dialog around its call, while the lookup
 * runs without one and forwards only non-null data.
 */
package com.belvabex.user.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.RegisterCompleteContract;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.UserIdentityEnum;
import com.belvabex.user.entity.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class RegisterCompletePresenter extends RegisterCompleteContract.Presenter {

    private UserService userService;

    @Inject
    public RegisterCompletePresenter() {
    }

    @Override
    public void register(String name, int role, String roomId, String sex, String userId, String tenantApplyStart, String tenantApplyEnd) {
        if (userService == null)
            userService = RetrofitManager.createService(UserService.class);
        ProgressDialogUtils.showProgress(mContext);
        // Always includes name, role as a decimal string, roomId, sex and userId.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("role", String.valueOf(role));
        map.put("roomId", roomId);
        map.put("sex", sex);
        map.put("userId", userId);
        // Tenancy dates are sent only for tenants. Role 3 adds both dates; role 1 sends neither,
        // even if dates were passed in.
        if (role == UserIdentityEnum.TENANT.getValue()) {
            map.put("tenantApplyStart", tenantApplyStart);
            map.put("tenantApplyEnd", tenantApplyEnd);
        }

        AdvancedRetrofitHelper.enqueue(mContext, userService.perfectOwnerInfo(map), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                // The base callback runs first. A response without data is then dropped, so the
                // view is not called.
                super.onSuccess(call, resp);
                if (resp.getData() == null) {
                    return;
                }
                LoginResp.DataBean data = resp.getData();
                getView().registerSuc(data);
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String failReason) {
                super.onError(call, errorCode, failReason);
                // The server's failure reason is passed to the view unchanged.
                getView().registerError(failReason);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                super.onEnd(call);
                // Closes the progress dialog opened at the start of register.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public void getUserInfoByHouseId(String houseId, String mobileNum) {
        if (userService == null)
            userService = RetrofitManager.createService(UserService.class);
        AdvancedRetrofitHelper.enqueue(mContext, userService.getUserInfoByHouseId(houseId, mobileNum), new SimpleRetrofitCallback<SimpleResp<UserInfoBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfoBean>> call, SimpleResp<UserInfoBean> resp) {
                super.onSuccess(call, resp);
                // Only non-null data reaches the view. This callback does not handle errors
                // itself.
                if (resp.getData() != null) {
                    getView().getUserInfoByHouseIdSuc(resp.getData());
                }
            }
        });
    }
}
