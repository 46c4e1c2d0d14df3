/*
 * Sets a new password after a verified reset. The user types the password twice, and onClick
 * checks its format and that both entries match. RequestPwdData then sends the new password with
 * the phone and verification code received from the previous screen. On success it shows a
 * confirmation and opens the login route as a fresh task.
 */
package com.braberel.activity.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.collection.ArrayMap;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.utils.RegUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.EditTextWithDel;

import java.util.Map;

import retrofit2.Call;

/**
 * 重设密码界面
 */

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    EditTextWithDel my_new_pwd, confirm_pwd;
    Button btn_submit;

    @Override
    protected void setupViews() {
        my_new_pwd =  findViewById(R.id.my_new_pwd);
        confirm_pwd =  findViewById(R.id.confirm_pwd);
        btn_submit =  findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_password;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.reset_pwd));
    }

    @Override
    public void onClick(View v) {
        // A click flagged by Tool.isFastDoubleClick() is tracked but does nothing else.
        if(Tool.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                //非正则的情况
                if (!RegUtils.match(my_new_pwd.getText().toString(), "^([A-Za-z0-9]|@|_){6,12}$")) {
                    ToastUtil.show(this, R.string.pwd_reg);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // TextUtils.equals compares the two texts exactly, so a difference in case or an
                // extra space counts as a mismatch.
                if (!TextUtils.equals(my_new_pwd.getText().toString(), confirm_pwd.getText().toString())) {
                    ToastUtil.show(this, R.string.two_pwd_diff);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RequestPwdData();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交新密码
     */
    private void RequestPwdData() {

        //--提交参数
        Map<String, String> map = new ArrayMap<>();
        Intent intent = getIntent();
        // Both values come from the intent that opened this screen; if they are absent, they go
        // into the map as null.
        String phone = intent.getStringExtra("phone");
        String verCode = intent.getStringExtra("verCode");
        map.put("phone", phone);
        map.put("verCode", verCode);
        // The password is sent as the value returned by SecureUtils.getMD5, not as the typed text.
        map.put("newPwd", SecureUtils.getMD5(my_new_pwd.getText().toString()));

        Call<BaseResp> call = RetrofitManager.createService(UserService.class).forgetPwd(map);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(SetPwdActivity.this, R.string.fix_pwd_success);
                // NEW_TASK together with CLEAR_TASK clears the current task, so back from the
                // login screen cannot return to this form.
                ArouterUtils.startActivity("/uama_user/UserInActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errMsg) {

            }
        });
    }


}
