/*
 * Collects name, sex and identity for one room, plus a rent period for tenants, and submits them
 * through the presenter. On success, the returned login data is saved to preferences and the app
 * restarts at the main screen with the back stack cleared. identity is the shared state: it starts
 * null and is filled either from the property record fetched for the room and phone or from
 * IdentifyChooseActivity's result. Every change to it goes through onIdentityChange, which updates
 * the label and the rent picker. A missing name or identity, or a tenant without both rent dates,
 * stops submission with a toast.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RentDurationSelectView;
import com.belvabex.user.R;
import com.belvabex.user.contract.RegisterCompleteContract;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.UserIdentityEnum;
import com.belvabex.user.entity.UserInfoBean;
import com.belvabex.user.presenter.RegisterCompletePresenter;

/**
 * 完善信息：为选好的房屋填写姓名、性别、身份（租客还要租期），提交后即登录并进入首页。
 * extras: roomInfo（UserAddressBean）、userId、phoneNum
 */
public class RegisterCompleteActivity extends SimpleBigTitleActivity<RegisterCompleteContract.View, RegisterCompletePresenter>
        implements RegisterCompleteContract.View, View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the identity picker's answer.
     */
    private static final int REQUEST_IDENTITY = 102;

    /**
     * May be null when the extra is absent; then no lookup is made, and an empty room id is
     * submitted.
     */
    private UserAddressBean roomInfo;
    private String userId;
    private String phoneNum;
    /**
     * Null until chosen or prefilled; submit refuses to go on while it is null.
     */
    private UserIdentityEnum identity;

    private EditText editName;
    private RadioGroup rgSex;
    private TextView tvIdentity;
    private RentDurationSelectView rentDurationSelectView;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_complete_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_complete_title);
    }

    @Override
    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.user_green);
    }

    @Override
    protected void initInject() {
        DaggerRegisterCompleteActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        // Green header and title bar with a white back arrow and empty title text; the big title
        // carries the heading.
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.user_green);
        mTitleBar.customStyleWithLeft(this, "", R.mipmap.common_arrow_icon_white_left);

        roomInfo = (UserAddressBean) getIntent().getSerializableExtra("roomInfo");
        userId = getIntent().getStringExtra("userId");
        phoneNum = getIntent().getStringExtra("phoneNum");

        editName = (EditText) findViewById(R.id.edit_name);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        tvIdentity = (TextView) findViewById(R.id.tv_identity);
        rentDurationSelectView = (RentDurationSelectView) findViewById(R.id.rcv_rent_duration);
        findViewById(R.id.ly_identity).setOnClickListener(this);
        findViewById(R.id.tx_submit).setOnClickListener(this);

        if (roomInfo != null) {
            ((TextView) findViewById(R.id.tv_room)).setText(roomInfo.getDetailName());
            // 物业登记过此房屋和手机号时，带出登记的姓名、身份和性别
            mPresenter.getUserInfoByHouseId(roomInfo.getRoomId(), phoneNum);
        }
        // Runs once with identity still null, so the label starts empty and the rent picker stays
        // hidden until an identity is set.
        onIdentityChange();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_identity) {
            // Passes the current identity, possibly null; the answer arrives in onActivityResult
            // under REQUEST_IDENTITY.
            IdentifyChooseActivity.startForResult(this, identity, REQUEST_IDENTITY);
        } else if (v.getId() == R.id.tx_submit) {
            submit();
        }
        // Reports every click to the analytics SDK, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.user_register_complete_name_empty));
            return;
        }
        if (identity == null) {
            ToastUtil.show(getString(R.string.user_register_complete_identity_empty));
            return;
        }
        String start = "";
        String end = "";
        // Rent dates are required only for tenants; any other identity submits empty strings for
        // start and end.
        if (identity == UserIdentityEnum.TENANT) {
            start = rentDurationSelectView.getStartTime();
            end = rentDurationSelectView.getEndTime();
            if (TextUtils.isEmpty(start)) {
                ToastUtil.show(R.string.user_rent_start_time_empty_error);
                return;
            }
            if (TextUtils.isEmpty(end)) {
                ToastUtil.show(R.string.user_rent_end_time_empty_error);
                return;
            }
        }
        // Any selection other than rb_woman, including no selection, is sent as "1", and woman is
        // sent as "2".
        String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_woman ? "2" : "1";
        // identity cannot be null here because of the check above.
        mPresenter.register(name, identity.getValue(), roomInfo == null ? "" : roomInfo.getRoomId(), sex, userId, start, end);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current identity untouched.
        if (requestCode == REQUEST_IDENTITY && resultCode == RESULT_OK && data != null) {
            // A result without the extra sets identity back to null, since getSerializableExtra
            // returns null for a missing key.
            identity = (UserIdentityEnum) data.getSerializableExtra(IdentifyChooseActivity.EXTRA_IDENTITY);
            onIdentityChange();
        }
    }

    private void onIdentityChange() {
        tvIdentity.setText(identity == null ? "" : identity.getName());
        rentDurationSelectView.setVisibility(identity == UserIdentityEnum.TENANT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUserInfoByHouseIdSuc(UserInfoBean data) {
        // Only a non-empty name is prefilled, and the cursor then moves to its end.
        if (!TextUtils.isEmpty(data.userName)) {
            editName.setText(data.userName);
            editName.setSelection(data.userName.length());
        }
        // When from returns null, the identity already chosen is kept.
        if (UserIdentityEnum.from(data.userType) != null) {
            identity = UserIdentityEnum.from(data.userType);
            onIdentityChange();
        }
        // sex 2 checks woman and 1 checks man; any other value keeps the current selection.
        if (data.sex == 2) {
            rgSex.check(R.id.rb_woman);
        } else if (data.sex == 1) {
            rgSex.check(R.id.rb_man);
        }
    }

    /**
     * 信息已提交：与登录成功一样保存登录信息并进入首页
     */
    @Override
    public void registerSuc(LoginResp.DataBean data) {
        // Saved the same way as a normal login; the cache id is the user id followed by the
        // default community id, so u1 and c9 give u1c9.
        PreferenceUtils.putToken(data.getToken());
        PreferenceUtils.putAlias(data.getAlias());
        PreferenceUtils.setPrefString(this, "defCommunityId", data.getDefCommunityId());
        PreferenceUtils.setPrefString(this, "defRoomId", data.getDefRoomId());
        PreferenceUtils.putUserLoginPhone(this, phoneNum);
        PreferenceUtils.putLoginUserId(data.getUserId());
        RetrofitManager.setCacheId(data.getUserId() + data.getDefCommunityId());
        PreferenceUtils.putUserFirstLogin(this, data.isFirstLogin());
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen cannot
        // return to registration.
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    /**
     * 失败原因已由网络请求提示，这里留在本页以便修改后重新提交
     */
    @Override
    public void registerError(String failReason) {
    }
}
