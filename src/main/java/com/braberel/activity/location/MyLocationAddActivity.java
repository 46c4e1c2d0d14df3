/*
 * Screen for adding a new community address or editing an existing one, chosen by whether an
 * AddressBean arrives under the intent extra "info". The user picks a community and then a unit or
 * room through two chooser screens, and an identity through a third. Each result returns to
 * onActivityResult, which replaces roomInfo or identity and refreshes the labels. Submitting
 * checks the visible fields in order and then calls add or fix, which build a string map from
 * roomInfo, identity and the rent-duration view and send it through Retrofit. A location request,
 * started only once location permission is granted, fills cityStr for the community chooser.
 */
package com.braberel.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.regist.ChooseBuildActivity;
import com.braberel.activity.regist.ChooseComActivity;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.RentDurationSelectView;
import com.belvabex.user.entity.UserIdentityEnum;
import com.belvabex.user.view.IdentifyChooseActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 功能介绍：添加地址
 */
public class MyLocationAddActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * Address being edited. Null puts the screen in add mode, and the submit handler uses the same
     * null test to choose between add and fix.
     */
    AddressBean info;
    Button btn_submit;
    LinearLayout role_layout;
    TextView my_community;
    TextView my_yuan;
    LinearLayout layout_yuan;
    String communityId;
    String roomNumber;
    String blockName;
    String buildingNumber;
    String entranceNumber;
    /**
     * Id of the edited address, copied from info. fix sends it as assetId; in add mode it stays
     * null.
     */
    String assetId;
    /**
     * City from the latest successful location fix, passed to the community chooser. It stays null
     * until a fix arrives, so an early tap on the community row passes null.
     */
    private String cityStr;

    ServiceService serviceService;

    /**
     * Chosen role. It is null until set from info in edit mode or from the identity chooser, and
     * submit refuses to continue while it is null. Only TENANT brings in the rent duration fields.
     */
    private UserIdentityEnum identity;
    /**
     * Current community and room selection that add and fix read. It starts empty, is filled from
     * info in edit mode, and is replaced whole by each chooser result.
     */
    private UnitRoomInfo roomInfo = new UnitRoomInfo();
    private LinearLayout lyIdentity;
    private TextView tvIdentity;
    private RentDurationSelectView rentDurationSelectView;

    @Override
    protected int getLayoutId() {
        return R.layout.my_location_add;
    }

    @Override
    protected void initialized() {
        serviceService = RetrofitManager.createService(ServiceService.class);

        // The client is created before the permission check below so that requestLocation and
        // onDestroy can always use it. This activity receives its callbacks.
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));

        layout_yuan  = (LinearLayout) findViewById(R.id.layout_yuan);
        role_layout = (LinearLayout) findViewById(R.id.role_layout);
        my_yuan = (TextView) findViewById(R.id.my_yuan);
        my_community = (TextView) findViewById(R.id.my_community);
        my_community.setOnClickListener(new MyOnClickListener(this));
        my_yuan.setOnClickListener(new MyOnClickListener(this));
        lyIdentity = (LinearLayout) findViewById(R.id.ly_register_choose_identity);
        tvIdentity = (TextView) findViewById(R.id.tv_register_complete_identity);
        rentDurationSelectView = findViewById(R.id.rcv_rent_duration);

        // The presence of this extra alone decides between add mode and edit mode for the whole
        // screen.
        info = (AddressBean)getIntent().getSerializableExtra("info");
        if (info == null) {
            setBitTitle(getString(R.string.add_location));
            // In add mode the unit row stays hidden until a community choice returns and
            // setCommunityDetail shows it.
            layout_yuan.setVisibility(View.GONE);
            btn_submit.setText("确认提交");
        } else {
            setBitTitle(getString(R.string.fix_location));
            btn_submit.setText("保存");

            identity = UserIdentityEnum.from(info.getRole());

            communityId = info.getCommunityId();
            my_community.setText(info.getCommunityName());
            // roomInfo is seeded from the stored address so the choosers open on the current
            // selection and an unchanged submit resends the same values. The address id goes into
            // ownerAssetId as well as assetId.
            roomInfo.setCommunityName(info.getCommunityName());
            roomInfo.setRoomId(info.getRoomId());
            roomInfo.setRoomNumber(info.getRoomNum());
            roomInfo.setCommunityId(info.getCommunityId());
            roomInfo.setBlockName(info.getAddress());
            roomInfo.setEntranceNumber(info.getUnitNum());
            roomInfo.setBuildingNumber(info.getBuildNum());
            roomInfo.setOwnerAssetId(info.getId());

            assetId = info.getId();
            // Builds the unit label from the non-empty parts, and skips the dash before the
            // building number when no address comes before it. For example, address "A", building
            // "3", unit "2" and room "101" give "A-3-2-101"; with no address the result is
            // "3-2-101".
            StringBuilder sb = new StringBuilder();
            if (!StringUtil.isNull(info.getAddress())) {
                sb.append(info.getAddress());
            }
            if (!StringUtil.isNull(info.getBuildNum())) {
                if (StringUtil.isNull(info.getAddress())) {
                    sb.append(info.getBuildNum());
                } else {
                    sb.append("-" + info.getBuildNum());
                }
            }
            if (!StringUtil.isNull(info.getUnitNum())) {
                sb.append("-" + info.getUnitNum());
            }
            if (!StringUtil.isNull(info.getRoomNum())) {
                sb.append("-" + info.getRoomNum());
            }
            // An empty result makes the unit row unclickable, which also switches off the unit
            // check on submit.
            setYuanText(sb.toString());
            role_layout.setVisibility(View.VISIBLE);
            onIdentityChange();

            // The dates are loaded for every role, but the view stays hidden unless
            // onIdentityChange sees TENANT.
            rentDurationSelectView.setStartTime(info.getTenantStart());
            rentDurationSelectView.setEndTime(info.getTenantEnd());
        }

        lyIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1991 is the request code under which onActivityResult reads back the new
                // identity.
                IdentifyChooseActivity.startForResult(MyLocationAddActivity.this, 1, identity,1991);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Location is requested only when the permission check reports success; otherwise cityStr
        // stays null.
        PermissionCheckUtils.checkLocationPermission(this, new SuccessListener() {
            @Override
            public void success() {
                requestLocation();
            }
        });

    }
    /**
     * A blank or whitespace-only label shows the no-unit hint and makes the row unclickable. Any
     * other text re-enables clicks. The submit handler reads this clickable state to decide
     * whether a unit is required.
     */
    public void setYuanText(String txt){
        if (txt.trim().isEmpty()){
            my_yuan.setHint(R.string.have_no_unity);
            my_yuan.setClickable(false);
            my_yuan.setText("");
        }else{
            my_yuan.setClickable(true);
            my_yuan.setText(txt);
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped. Every exit from this method, including this one and each
        // failed check below, reports the click to the analytics helper exactly once.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.my_community) {  //选择小区
            Bundle bd = new Bundle();
            // roomInfo is passed only once a community name is set, so a fresh screen opens the
            // chooser with no preselection. The result comes back under request code 0.
            if (roomInfo != null && roomInfo.getCommunityName() != null) {
                bd.putSerializable("UnitRoomInfo", roomInfo);
            }
            bd.putString("RegisterCityStr", cityStr);
            bd.putInt("choose_type", 0);
            qStartActivityForResult(ChooseComActivity.class, bd, 0);
            SenSorsUtils.onV40MapEvent(mContext,"community_select","moduleName", "我的地址");
        } else if (id == R.id.my_yuan) {  //所住院、楼、房号
            // The unit chooser needs a community, so it is blocked until the community label has
            // text.
            if (TextUtils.isEmpty(my_community.getText().toString().trim())) {
                ToastUtil.show(R.string.choose_comm_first);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Bundle bd2 = new Bundle();
            bd2.putSerializable("UnitRoomInfo", roomInfo);
            bd2.putString("communityName", roomInfo.getCommunityName());
            bd2.putString("communityId", roomInfo.getCommunityId());
            bd2.putString("communityName", roomInfo.getCommunityName());
            bd2.putInt("choose_type", 1);
            // Request code 1 comes back through the same setActResult path as code 0.
            qStartActivityForResult(ChooseBuildActivity.class, bd2, 1);
        } else if (id == R.id.btn_submit) {   //提交按钮
            // 小区名称检查
            if (TextUtils.isEmpty(my_community.getText().toString().trim())) {
                // Checks run in a fixed order (community, unit, identity, tenancy dates), and only
                // the first failure is shown.
                ToastUtil.show(R.string.choose_comm);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 所在院、楼、房号
            if (my_yuan.isClickable() && my_yuan.getText().toString().trim().isEmpty()) {
                // The unit is required only while the row is clickable. An edit-mode address with
                // no unit parts switches it off in setYuanText.
                ToastUtil.show(R.string.please_choose_unity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 判断身份
            if (identity == null) {
                ToastUtil.show("请选择您的身份信息");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 判断租期
            if (identity == UserIdentityEnum.TENANT) {
                // Both tenancy dates must be non-empty, and the start date is checked first. Other
                // roles skip this check and send no dates.
                if (rentDurationSelectView.getStartTime().isEmpty()) {
                    ToastUtil.show(R.string.user_rent_start_time_empty_error);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (rentDurationSelectView.getEndTime().isEmpty()) {
                    ToastUtil.show(R.string.user_rent_end_time_empty_error);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }

            // The same info test used in initialized picks the request: add for a new address, fix
            // for the edited one.
            if (info == null) {
                add();  // 添加地址
            } else {
                fix();  // 修改地址
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing. Every handled case reads extras from data, so a
        // successful result must carry an intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both choosers return the whole selection under "roomInfo", so codes 0 and 1 share
            // one handler.
            case 0:  //  选择小区
                setActResult(data);
                break;
            case 1: // 选择小区里面的具体地址
                setActResult(data);
                break;
            case 1991:
                // The chooser returns the new role under "identity". The label and rent view are
                // refreshed right after.
                identity = (UserIdentityEnum) data.getSerializableExtra("identity");
                onIdentityChange();
                break;
        }
    }

    /**
     * Shows the role name, or clears it when identity is null. The rent duration view is visible
     * only for TENANT; this runs both on edit-mode load and after each identity choice.
     */
    private void onIdentityChange() {
        if (identity != null) {
            tvIdentity.setText(identity.getName());
        } else {
            tvIdentity.setText("");
        }
        if (identity == UserIdentityEnum.TENANT) {
            rentDurationSelectView.setVisibility(View.VISIBLE);
        } else {
            rentDurationSelectView.setVisibility(View.GONE);
        }
    }

    private void setActResult(Intent data) {
        // The returned object replaces roomInfo outright, so no field of the earlier selection
        // survives unless the chooser sends it back.
        roomInfo = (UnitRoomInfo)data.getExtras().getSerializable("roomInfo");
        setCommunityDetail();
    }

    /**
     * Unlike the edit-mode string, the building number is appended after a block name whether or
     * not it is empty, and the dash follows the block name only when one is present.
     */
    private void setCommunityDetail() {
        my_community.setText(roomInfo.getCommunityName());
        StringBuilder sb = new StringBuilder();
        // For example, block "A", building "3", entrance "2" and room "101" give "A-3-2-101"; with
        // no block and building "3" the result is "3-2-101".
        if (!StringUtil.isNull(roomInfo.getBlockName())) {
            sb.append(roomInfo.getBlockName());
            sb.append("-" + roomInfo.getBuildingNumber());
        } else if (!StringUtil.isNull(roomInfo.getBuildingNumber())) {
            sb.append(roomInfo.getBuildingNumber());
        }
        if (!StringUtil.isNull(roomInfo.getEntranceNumber())) {
            sb.append("-" + roomInfo.getEntranceNumber());
        }
        if (!StringUtil.isNull(roomInfo.getRoomNumber())) {
            sb.append("-" + roomInfo.getRoomNumber());
        }
        // A community choice always reveals both the unit row and the role row, which add mode
        // hides or leaves at their layout state until now.
        layout_yuan.setVisibility(View.VISIBLE);
        role_layout.setVisibility(View.VISIBLE);
        // The text is set directly rather than through setYuanText, so the row's clickable state
        // is left unchanged.
        my_yuan.setText(sb.toString());
    }

    /**
     * 功能介绍：添加地址
     */
    private void add() {
        // Only non-empty address parts are added. communityId and roomId are always put, even when
        // null, and the user id comes from the signed-in user.
        Map<String, String> param = new HashMap<>();
        param.put("communityId", roomInfo.getCommunityId());
        if (identity != null) {
            param.put("role", String.valueOf(identity.getValue()));
            if (identity == UserIdentityEnum.TENANT) {
                param.put("tenantStart", rentDurationSelectView.getStartTime());
                param.put("tenantEnd", rentDurationSelectView.getEndTime());
            }
        }
        if (!TextUtils.isEmpty(roomInfo.getBlockName())) {
            param.put("regAddress", roomInfo.getBlockName());
        }
        if (!TextUtils.isEmpty(roomInfo.getBuildingNumber())) {
            param.put("regBuild", roomInfo.getBuildingNumber());
        }
        if (!TextUtils.isEmpty(roomInfo.getEntranceNumber())) {
            param.put("regUnit", roomInfo.getEntranceNumber());
        }
        if (!TextUtils.isEmpty(roomInfo.getRoomNumber())) {
            param.put("regRoom", roomInfo.getRoomNumber());
        }
        param.put("roomId", roomInfo.getRoomId());
        param.put("userId", DataConstants.getCurrentUser().getUserId());

        // The call is made through the helper with this activity as context, and results arrive on
        // the callbacks below.
        AdvancedRetrofitHelper.enqueue(
                MyLocationAddActivity.this,
                serviceService.addAddress(param),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // A success event records the community, unit label, role label and user
                        // details with a success flag. The screen then closes with RESULT_OK so
                        // the caller can react.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("moduleName", "我的地址");
                        map.put("communityName",my_community.getText().toString());
                        map.put("addressDetail", my_yuan.getText().toString());
                        map.put("role",tvIdentity.getText().toString());
                        map.put("userName", DataConstants.getCurrentUser().getUserName());
                        map.put("sex", DataConstants.getCurrentUser().getSexStr());
                        map.put("isSuccess", "成功");
                        SenSorsUtils.onMapEvent(MyLocationAddActivity.this.mContext, "confirm_community_infomation", map);
                        ToastUtil.show(R.string.add_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, BaseResp response) {
                        super.onError(call, response);
                        // A failure event records the same fields plus the server message as the
                        // reason. The screen stays open so the user can try again.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("moduleName", "我的地址");
                        map.put("communityName",my_community.getText().toString());
                        map.put("addressDetail", my_yuan.getText().toString());
                        map.put("role",tvIdentity.getText().toString());
                        map.put("userName", DataConstants.getCurrentUser().getUserName());
                        map.put("sex", DataConstants.getCurrentUser().getSexStr());
                        map.put("isSuccess", "失败");
                        map.put("failReason", response.getMsg());
                        SenSorsUtils.onMapEvent(MyLocationAddActivity.this.mContext, "confirm_community_infomation", map);
                    }
                });
    }
    /**
     * 功能介绍：修改地址
     */
    private void fix() {
        // Same parameters as add, except that no user id is sent and assetId names the address to
        // update.
        Map<String, String> param = new HashMap<>();
        if (identity != null) {
            param.put("role", String.valueOf(identity.getValue()));
            if (identity == UserIdentityEnum.TENANT) {
                param.put("tenantStart", rentDurationSelectView.getStartTime());
                param.put("tenantEnd", rentDurationSelectView.getEndTime());
            }
        }
        param.put("communityId", roomInfo.getCommunityId());
        if (!TextUtils.isEmpty(roomInfo.getBlockName())) {
            param.put("regAddress", roomInfo.getBlockName());
        }
        if (!TextUtils.isEmpty(roomInfo.getBuildingNumber())) {
            param.put("regBuild", roomInfo.getBuildingNumber());
        }
        if (!TextUtils.isEmpty(roomInfo.getEntranceNumber())) {
            param.put("regUnit", roomInfo.getEntranceNumber());
        }
        if (!TextUtils.isEmpty(roomInfo.getRoomNumber())) {
            param.put("regRoom", roomInfo.getRoomNumber());
        }
        param.put("assetId", assetId);
        param.put("roomId", roomInfo.getRoomId());
        AdvancedRetrofitHelper.enqueue(
                MyLocationAddActivity.this,
                serviceService.fixAddress(param),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("moduleName", "我的地址");
                        map.put("communityName",my_community.getText().toString());
                        map.put("addressDetail", my_yuan.getText().toString());
                        map.put("role",tvIdentity.getText().toString());
                        map.put("userName", DataConstants.getCurrentUser().getUserName());
                        map.put("sex", DataConstants.getCurrentUser().getSexStr());
                        map.put("isSuccess", "成功");
                        SenSorsUtils.onMapEvent(MyLocationAddActivity.this.mContext, "confirm_community_infomation", map);
                        ToastUtil.show(R.string.fix_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    // This callback form receives the code and message separately, and the message
                    // becomes failReason in the event.
                    @Override
                    public void onError(Call<BaseResp> call, String code, String message) {
                        super.onError(call, code, message);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("moduleName", "我的地址");
                        map.put("communityName",my_community.getText().toString());
                        map.put("addressDetail", my_yuan.getText().toString());
                        map.put("role",tvIdentity.getText().toString());
                        map.put("userName", DataConstants.getCurrentUser().getUserName());
                        map.put("sex", DataConstants.getCurrentUser().getSexStr());
                        map.put("isSuccess", "失败");
                        map.put("failReason", message);
                        SenSorsUtils.onMapEvent(MyLocationAddActivity.this.mContext, "confirm_community_infomation", map);
                    }
                });
    }


    @Override
    public boolean isBigTitle() {
        return true;
    }

    /**
     * Location client created in initialized. It is stopped after the first callback and released
     * in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful fix updates cityStr. A null or failed result keeps the earlier value.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                cityStr=amapLocation.getCity();
            }
        }
        // Stopping here ends the repeating request after the first callback, whatever its outcome,
        // so each start yields at most one city.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and then released. The null check covers destruction before
        // initialized has created it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
    private void requestLocation(){
        // Address lookup is turned on so results carry the city that onLocationChanged reads.
        // Updates are set to repeat every 2000 ms with mock locations refused, but
        // onLocationChanged stops the client after the first one.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
