/*
 * Runs the phone-and-password login screen. The login button hands the trimmed phone and password,
 * plus the privacy check state, to LoginPresenter. The presenter answers through loginSuccess.
 * When the response flag is "0", loginSuccess starts a house-linking or community-choice flow;
 * otherwise it saves the session values and opens the main screen in a fresh task. The
 * community-choice flow comes back through onActivityResult, which uses the userId stored by
 * loginSuccess to continue to RegisterCompleteActivity.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.user.R;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.presenter.LoginPresenter;

import java.io.Serializable;

/**
 * 登录
 */
public class LoginActivity extends SimpleBigTitleActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    @BindView(R.id.edit_name)
    EditTextWithDel editName;
    @BindView(R.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R.id.edit_password)
    EditTextWithDel editPassword;
    @BindView(R.id.cb_agreement)
    CheckBox agreeCheckbox;
    @BindView(R.id.privacy_protocol_view)
    PrivacyProtocolView privacyProtocolView;

    private boolean isPasswordSee = false;
    /**
     * Set only on the flag "0" path of loginSuccess and read later in onActivityResult; it stays
     * null until then.
     */
    private String userId;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_login);
    }

    @Override
    protected void initialized() {
        InputRegularUtils.setFilter(editPassword, "number_english");
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.user_forget_password), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, FindPasswordFirstActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Prefills the last logged-in phone and puts the cursor after its last character.
        if (!TextUtils.isEmpty(PreferenceUtils.getUserLoginPhone())) {
            editName.setText(PreferenceUtils.getUserLoginPhone());
            editName.setSelection(PreferenceUtils.getUserLoginPhone().length());
        }
        privacyProtocolView.updateContent(false);
    }

    @Override
    protected void initInject() {
        DaggerLoginActivity$$Component.create().inject(this);
    }

    @OnClick({R.id.img_password_see, R.id.tx_login})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.img_password_see) {
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.common_password_visible_icon_gray);
                editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.common_password_invisible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Runs after every input-type switch so the text stays bold and the cursor sits after
            // the last character.
            editPassword.getPaint().setFakeBoldText(true);
            editPassword.setSelection(editPassword.length());
        } else if (v.getId() == R.id.tx_login) {
            String userName = editName.getText().toString().trim();
            String passWord = editPassword.getText().toString().trim();
            // The agreement flag comes from privacyProtocolView, not from agreeCheckbox, which the
            // agreement row only toggles.
            mPresenter.login(userName, passWord, privacyProtocolView.isChecked());
        }
    }

    @OnClick(R.id.tx_agreement)
    public void readAgreement() {
        ArouterUtils.startActivity("/uama_main/ProtocolActivity");
    }

    @OnClick(R.id.check_group_agreement)
    public void toggleAgreementCheck() {
        agreeCheckbox.toggle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked, so any request that returns OK with a non-empty roomInfoStr
        // continues registration; request 101 from loginSuccess is the one this screen starts.
        if(resultCode == RESULT_OK) {
            if(data !=null){
                String roomInfoStr = data.getStringExtra("roomInfoStr");
                Log.d("userIn", String.valueOf(roomInfoStr));
                if(!TextUtils.isEmpty(roomInfoStr)){
                    // A blank string skips parsing, and a null parse result starts nothing.
                    UserAddressBean roomInfo = new Gson().fromJson(roomInfoStr, UserAddressBean.class);
                    if(roomInfo!=null){
                        Intent in = new Intent(LoginActivity.this, RegisterCompleteActivity.class);
                        in.putExtra("roomInfo", roomInfo);
                        in.putExtra("userId", userId);
                        in.putExtra("phoneNum", editName.getText().toString().trim());
                        startActivity(in);
                    }
                }
            }
        }
    }

    @Override
    public void loginSuccess(LoginResp.DataBean dataBean, String username) {
        // equalsIgnoreCase returns false for a null flag, so a missing flag follows the normal
        // login path below. On "0" no token is stored and this screen stays open.
        if ("0".equalsIgnoreCase(dataBean.getFlag())) {
            Bundle bundle = new Bundle();
            userId = dataBean.getUserId();
            bundle.putString("userId", userId);
            bundle.putString("phoneNum", editName.getText().toString().trim());
            // A non-empty address list goes to house linking. A null or empty list goes to
            // community choice, whose result comes back to onActivityResult under request code
            // 101.
            if (dataBean.getUserAddressList() != null && dataBean.getUserAddressList().size() > 0) {
                bundle.putSerializable("userAddressList", (Serializable) dataBean.getUserAddressList());
                ArouterUtils.startActivity("/uama_user/ChooseLinkHouseActivity", bundle);
            } else {
                ArouterUtils.startActivityForResult("/uama_main/ChooseComActivity",this,101);
            }
            return;
        }
        String token = dataBean.getToken();
        PreferenceUtils.putToken(token);
        PreferenceUtils.putAlias(dataBean.getAlias());

        String defCommunityId = dataBean.getDefCommunityId();
        PreferenceUtils.setPrefString(this, "defCommunityId", defCommunityId);

        String defRoomId = dataBean.getDefRoomId();
        PreferenceUtils.setPrefString(this, "defRoomId", defRoomId);

        //记录登录的手机号
        PreferenceUtils.putUserLoginPhone(this, username);
        // This local shadows the userId field, so the field keeps its earlier value on this path.
        String userId = dataBean.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        // The cache id joins the user and community ids: "u1" and "c9" give "u1c9", and a null
        // community id appends the text "null".
        RetrofitManager.setCacheId(userId + defCommunityId);
        PreferenceUtils.putUserFirstLogin(this, dataBean.isFirstLogin());
        // NEW_TASK with CLEAR_TASK removes the existing back stack, and finish closes this screen
        // as well.
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }
}
