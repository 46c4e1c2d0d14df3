/*
 * Adds a new delivery address, or edits an existing one passed as the "addressInfo" extra.
 * initialized fills the form from the current user when adding, or from the address when editing,
 * splitting its stored detail on SEPARATOR into a place part (houseAddress) and the typed detail.
 * Tapping the place field checks location permission and opens a selector with request code 10;
 * onActivityResult stores the returned region names, codes, coordinates and houseAddress. Submit
 * validates the form and calls updateReceiveAddr; a successful save or delete posts
 * EditMyReceiverAddressEvent on EventBus and finishes. The back layout and back key both consult
 * isChangeAddress and show a discard dialog when it reports unsaved changes.
 */
package com.braberel.activity.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.xflc.event.EventUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyReceiverAddressAddActivity extends BaseActivity {

    /**
     * Joins the place and the typed detail in the saved address text, e.g. "Park Tower" and "Room
     * 3" become "Park Tower$#$Room 3".
     */
    public static final String SEPARATOR = "$#$";
    @BindView(R.id.et_name)
    EditTextWithDel etName;
    @BindView(R.id.et_tel)
    EditTextWithDel etTel;
    @BindView(R.id.choose_address_tv)
    TextView tvAddressCity;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;

    /**
     * Null means a new address is being added; otherwise the screen edits this one and may delete
     * it.
     */
    MyReceiverAddress addressInfo;

    /**
     * Used as the screen title and also passed to the location selector.
     */
    private String title = "";
    /**
     * Coordinates stay 0.0 unless loaded from the edited address or returned by the selector, and
     * are sent as text.
     */
    double latitude;
    double longitude;
    /**
     * Region text sent as areaAddress; starts as "" so the request never holds null for it unless
     * the selector returns none.
     */
    String AreaAddr = "";
    String areaCode = "";
    /**
     * These codes and names are set only by the selector; while null they are left out of the
     * request entirely.
     */
    private String provinceCode;
    private String cityCode;
    private String areaName;
    private String cityName;
    private String provinceName;
    /**
     * The place part of the address, sent before SEPARATOR in houseAddress.
     */
    String houseAddress = "";
    @Override
    protected void initialized() {
        addressInfo = (MyReceiverAddress) getIntent().getSerializableExtra("addressInfo");

        // New address: name and phone are prefilled from the logged-in user and the cursor goes to
        // the end of the name.
        if (addressInfo == null) {
            title = "新增收货地址";
            setBitTitle(title);
            btnSubmit.setText("确认提交");
            etName.setText(DataConstants.getCurrentUser().getUserName());
            etName.setSelection(etName.length());
            etTel.setText(DataConstants.getCurrentUser().getMobileNum());
        } else {
            title = "修改收货地址";
            setBitTitle(title);
            btnSubmit.setText("保存");

            // The delete action is offered only when the caller did not pass hasSelected as true.
            if (!getIntent().getBooleanExtra("hasSelected", false)) {

                mTitleBar.customStyleWithRightText(MyReceiverAddressAddActivity.this, "", "删除地址", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogBuilder.showDialog(mContext, getString(R.string.tips), "确定要删除该地址吗？", "确定", new MyDialogOnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeReceiveAddr(addressInfo.getAddrId());
                            }
                        }, getString(R.string.cancel), new MyDialogOnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            etName.setText(addressInfo.getReceiveUser());
            etName.setSelection(etName.length());
            etTel.setText(addressInfo.getPhone());
            longitude = StringUtils.stringToDouble(addressInfo.getLongitude());
            latitude = StringUtils.stringToDouble(addressInfo.getLatitude());
            // Empty stored values keep the "" defaults instead of overwriting them.
            if (!TextUtils.isEmpty(addressInfo.getAreaAddr())) {
                AreaAddr = addressInfo.getAreaAddr();
            }
            if (!TextUtils.isEmpty(addressInfo.getAreaCode())) {
                areaCode = addressInfo.getAreaCode();
            }
            if (!TextUtils.isEmpty(addressInfo.getDetailAddr())) {
                // split takes a regex, so the $ signs are escaped; "Park Tower$#$Room 3" gives
                // ["Park Tower", "Room 3"], while text without the separator becomes only the
                // place and leaves the detail field empty.
                String[] split = addressInfo.getDetailAddr().split("\\$#\\$");
                if (split.length > 0) {
                    houseAddress = split[0];
                    // The place field shows region text followed by the place, which
                    // isChangeAddress later relies on.
                    tvAddressCity.setText(addressInfo.getAreaAddr() + split[0]);
                }
                if (split.length > 1) {
                    etAddressDetail.setText(split[1]);
                }
            }
        }

        LinearLayout lerBack = findViewById(R.id.ler_back);
        lerBack.setVisibility(View.VISIBLE);
        lerBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession is ignored so the dialog or finish does not run
                // twice.
                if( Tool.isFastDoubleClick() ){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (isChangeAddress()) {
                    backDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 删除收货地址
     */
    private void removeReceiveAddr(String addrId) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).removeReceiveAddr(addrId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(R.string.delete_success);
                // Posting the event lets listening screens reload their address lists before this
                // one closes.
                EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved changes it shows the dialog and returns false; otherwise it finishes and
        // still passes the event to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isChangeAddress()) {
                backDialog();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isChangeAddress() {
        // For a new address any typed detail counts as a change; when editing, the field text
        // joined by SEPARATOR is compared with the stored region plus detail, e.g. region "X",
        // place "Park" and detail "Room 3" give "XPark$#$Room 3" on both sides when nothing was
        // edited.
        String newAdd = tvAddressCity.getText().toString() + SEPARATOR + etAddressDetail.getText().toString();
        return addressInfo == null && !TextUtils.isEmpty(etAddressDetail.getText().toString())
                || (addressInfo != null
                && !newAdd.equals(addressInfo.getAreaAddr() + addressInfo.getDetailAddr()));
    }

    private void backDialog() {
        // Confirming discards the form by finishing; cancel keeps the user on the screen.
        DialogBuilder.showDialog(this,getString(R.string.tips), "您的收货地址尚未保存，返回将清空地址信息", "确定", new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, getString(R.string.cancel), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 新增或修改收货地址
     */
    private void updateReceiveAddr() {
        Map<String, String> map = new HashMap<>();
        map.put("areaAddress", AreaAddr);
        map.put("areaCode", areaCode);
        // Optional keys are added only when the selector returned them, so an edit without a new
        // selection sends none of them.
        if(cityCode != null){
            map.put("cityCode",cityCode);
        }
        if(provinceCode != null){
            map.put("provinceCode",provinceCode);
        }
        if(areaName != null){
            map.put("areaName",areaName);
        }
        if(cityName != null){
            map.put("cityName",cityName);
        }
        if(provinceName != null){
            map.put("provinceName",provinceName);
        }
        // addressId is present only when editing an existing address.
        if (addressInfo != null) {
            map.put("addressId", addressInfo.getAddrId());
        }
        map.put("phone", etTel.getText().toString());
        map.put("name", etName.getText().toString());
        // Concatenation turns the doubles into text, e.g. "0.0" when no coordinates were set.
        map.put("latitude", "" + latitude);
        map.put("longitude", "" + longitude);
        // houseAddress is the stored place when editing, or the picker's answer once it is used.
        map.put("houseAddress", houseAddress + SEPARATOR + etAddressDetail.getText().toString());
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).updateReceiveAddr(map), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                // RESULT_OK lets a caller that started this for a result know the address was
                // saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);

            }
        });
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_receiver_address_add;
    }


    @OnClick({R.id.btn_submit, R.id.choose_address_tv})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.choose_address_tv:
                // The selector opens only after location permission is granted; request code 10 is
                // the one onActivityResult checks.
                PermissionUtils.checkLocationPermission(mContext, getString(R.string.no_location_permission), new SuccessListener() {
                    @Override
                    public void success() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        ArouterUtils.startActivityForResult("/shushu_life/SelectLocationActivity", bundle, MyReceiverAddressAddActivity.this, 10);
                    }
                });
                break;
            case R.id.btn_submit:
                // Validation uses trimmed text, while updateReceiveAddr reads the fields again
                // without trimming.
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String detail = etAddressDetail.getText().toString().trim();
                // Names must be 2 to 10 characters after trimming, so "A" or an 11-character name
                // is rejected.
                if (name.length() > 10 || name.length() < 2) {
                    ToastUtil.show("请输入2-10位真实姓名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Rejects phone entries shorter than 11 characters.
                if (tel.length() < 11) {
                    ToastUtil.show("请输入11位手机号码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The place field stays empty until a selector result or an edited address fills
                // it.
                if (TextUtils.isEmpty(tvAddressCity.getText())) {
                    ToastUtil.show("请选择小区/大厦/学校");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Requires at least 5 characters of detail after trimming.
                if (detail.length() < 5) {
                    ToastUtil.show("请输入5-150字详细地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                updateReceiveAddr();
                break;
        }
        // Records the click for paths that did not return early above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a confirmed result from the selector is applied; a cancelled selection leaves every
        // field as it was.
        if (resultCode == RESULT_OK && requestCode == 10) {
            String addressText = intent.getStringExtra("resultStr");
            AreaAddr = intent.getStringExtra("AreaAddr");
            areaCode = intent.getStringExtra("areaCode");
            cityCode = intent.getStringExtra("cityCode");
            provinceCode = intent.getStringExtra("provinceCode");
            areaName = intent.getStringExtra("areaName");
            cityName = intent.getStringExtra("cityName");
            provinceName = intent.getStringExtra("provinceName");
            longitude = intent.getDoubleExtra("longitude", 0.0);
            latitude = intent.getDoubleExtra("latitude", 0.0);
            // Replaces the place part, so a save after a new selection sends the selector's place
            // before SEPARATOR.
            houseAddress = intent.getStringExtra("houseAddress");
            tvAddressCity.setText(addressText);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void setupViews() {
    }
}
