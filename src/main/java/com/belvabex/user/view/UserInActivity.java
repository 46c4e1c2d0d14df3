/*
 * Shows the sign-in entry screen: two text buttons open LoginActivity or RegisterActivity, and a
 * background picture is fetched when the screen is set up. The base activity asks for the layout,
 * then calls initialized, which binds the views and starts the request. The request's answer lands
 * on imgPublicity, the only state shared between initialized and the callback.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.UserInPictureBean;

import retrofit2.Call;

/**
 * 登录注册入口：未登录（没有 token）或登录失效时来到这里，可去登录或注册
 */
public class UserInActivity extends BaseActivity implements View.OnClickListener {
    private UamaImageView imgPublicity;

    @Override
    protected int getLayoutId() {
        return R.layout.user_in_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initialized() {
        imgPublicity = $(R.id.img_publicity);
        findViewById(R.id.tx_login).setOnClickListener(this);
        findViewById(R.id.tx_register).setOnClickListener(this);
        getPublicityImg();
    }

    /**
     * 宣传图取不到时保留默认背景，不提示
     */
    private void getPublicityImg() {
        UserService userService = RetrofitManager.createService(UserService.class);
        // Only onSuccess is overridden, so a failed request leaves imgPublicity as the layout drew
        // it.
        AdvancedRetrofitHelper.enqueue(this, userService.getLoginPublicityImg(), new SimpleRetrofitCallback<UserInPictureBean>() {
            @Override
            public void onSuccess(Call<UserInPictureBean> call, UserInPictureBean resp) {
                // Checks both the body's data and its url: a null data or a null or empty url
                // keeps the current picture.
                if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().getImgUrl())) {
                    imgPublicity.setImage(resp.getData().getImgUrl());
                }
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (v.getId() == R.id.tx_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
        // Reported after startActivity has run for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
