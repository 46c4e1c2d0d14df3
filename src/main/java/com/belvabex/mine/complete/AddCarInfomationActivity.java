/*
 * Screen that adds a vehicle and parking record, or edits or deletes one, depending on whether a
 * CarInfo arrived in the "CarInfo" intent extra. initialized fixes the mode, pre-fills fields in
 * edit mode and registers on EventBus. The address and colour pickers run as separate routed
 * screens whose picks come back as EventBus events handled by the two Subscribe methods. Both the
 * confirm button and the save choice in the unsaved-changes dialog go through addCarAddressInfo.
 * Successful add, update or delete requests post CompleteInfomationRefreshEvent for the car type
 * and finish the screen.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarInfo;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 车辆信息
 */
public class AddCarInfomationActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.menu_item_car_address)
    CommonMenuItem menuItemCarAddress;
    @BindView(R2.id.emi_car_number)
    EditMenuItem emiCarNumber;
    @BindView(R2.id.menu_item_car_color)
    CommonMenuItem menuItemCarColor;
    @BindView(R2.id.cmi_car_brand)
    EditMenuItem cmiCarBrand;
    @BindView(R2.id.emi_car_brand_series)
    EditMenuItem emiCarBrandSeries;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created in initialized; every request method assumes that has already happened.
     */
    ApiService apiService;
    /**
     * Null means add mode, non-null means edit mode; set once in initialized and never reassigned.
     */
    CarInfo carInfo;
    /**
     * Stays null until the address picker returns a result; submission then falls back to "" (add)
     * or the loaded record's room id (edit).
     */
    UserAddressBean unitRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_car_infomation_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        // getSerializableExtra returns null when the extra is absent, which selects add mode
        // below.
        carInfo = (CarInfo) getIntent().getSerializableExtra("CarInfo");
        if (carInfo == null) {
            titleBar.setTitle("添加车辆车位");
            tvConfirm.setText("确认提交");
        } else {
            titleBar.customStyleWithRightText(this, "编辑车辆车位", "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.showDoubleConfirmDialog(mContext, "提示", "确认删除？",
                            "确认", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                                @Override
                                public void confirm(int index) {
                                    // Only index 1 leads to deleteCarInfomation; any other index
                                    // does nothing here.
                                    if (index == 1) {
                                        deleteCarInfomation();
                                    }
                                }
                            });
                    // Records the title-bar click for analytics after the dialog is shown; it does
                    // not affect the click handling.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvConfirm.setText("保存");
            // Pre-filling here gives isChangeData the loaded values to compare against, so an
            // untouched edit screen counts as unchanged.
            setCarData(carInfo);
        }
        // Must be registered before the pickers can post results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // A TransformationMethod changes only how the plate text is displayed, not the text stored
        // in the field.
        emiCarNumber.getEditTextView().setTransformationMethod(new InputLowerToUpper());
        // Sends the title-bar back arrow through onBackPressed so it gets the same unsaved-changes
        // check as the system back key.
        titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * With edits, asks whether to save; index 1 runs addCarAddressInfo, which finishes only after
     * a successful request and otherwise keeps the screen open, while any other index closes
     * without saving.
     */
    @Override
    public void onBackPressed() {
        if (isChangeData()) {
            MessageDialog.showDoubleConfirmDialog(mContext, "", "您的信息还未保存，是否保存？",
                    "保存", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int index) {
                            if (index == 1) {
                                addCarAddressInfo();
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Add mode counts any non-empty field as a change, e.g. only a colour picked gives true. Edit
     * mode compares each field's text with the matching CarInfo value using equals.
     */
    private boolean isChangeData() {
        boolean isChangeData = false;
        if (carInfo == null) {
            if (!TextUtils.isEmpty(emiCarBrandSeries.getEditText())
                    || !TextUtils.isEmpty(menuItemCarAddress.getRightInfoTV())
                    || !TextUtils.isEmpty(emiCarNumber.getEditText())
                    || !TextUtils.isEmpty(menuItemCarColor.getRightInfoTV())
                    || !TextUtils.isEmpty(cmiCarBrand.getEditText())) {
                isChangeData = true;
            }
        } else {
            if (!emiCarBrandSeries.getEditText().equals(carInfo.getCarBrandSeries())
                    || !cmiCarBrand.getEditText().equals(carInfo.getCarBrand())
                    || !emiCarNumber.getEditText().equals(carInfo.getCarNum())
                    || !menuItemCarColor.getRightInfoTV().equals(carInfo.getCarColor())
                    || !menuItemCarAddress.getRightInfoTV().equals(carInfo.getParkingAddress())) {
                isChangeData = true;
            }
        }
        return isChangeData;
    }

    /**
     * Deletes by the loaded record's car id, so it relies on edit mode; the delete action is
     * attached to the title bar only when carInfo is non-null.
     */
    private void deleteCarInfomation() {
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteCarInfo(carInfo.getCarId()), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show("提交成功");
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp baseResp) {
                // Error display is left entirely to the superclass callback; the screen stays
                // open.
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * The annotation uses R2 ids, as ButterKnife needs in a library module, while the body
     * compares against R ids at runtime.
     */
    @OnClick({R2.id.menu_item_car_address, R2.id.menu_item_car_color, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.menu_item_car_address) {
            Bundle bundle = new Bundle();
            // onAddressDataChangeEvent accepts only events whose house type is "1", matching the
            // value passed here.
            bundle.putString("houseType", "1");
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", bundle);

        } else if (i == R.id.menu_item_car_color) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "车辆颜色");
            // Passes the current colour so the list screen can show it as selected.
            bundle.putString("SELECT_ITEM", menuItemCarColor.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(this, "car_color.json"));
            // Action type 7 is the value onDataChangeEvent checks, so only this screen's colour
            // picks update the colour field.
            bundle.putSerializable("ActionType", 7);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        } else if (i == R.id.tv_confirm) {
            addCarAddressInfo();

        }
    }

    /**
     * Empty values are skipped, so those fields keep whatever the layout shows by default.
     */
    private void setCarData(CarInfo carInfo) {
        if (!TextUtils.isEmpty(carInfo.getParkingAddress())) {
            menuItemCarAddress.setRightInfoTV(carInfo.getParkingAddress());
        }

        if (!TextUtils.isEmpty(carInfo.getCarNum())) {
            emiCarNumber.setEditText(carInfo.getCarNum());
        }

        if (!TextUtils.isEmpty(carInfo.getCarColor())) {
            menuItemCarColor.setRightInfoTV(carInfo.getCarColor());
        }

        if (!TextUtils.isEmpty(carInfo.getCarBrand())) {
            cmiCarBrand.setEditText(carInfo.getCarBrand());
        }

        if (!TextUtils.isEmpty(carInfo.getCarBrandSeries())) {
            emiCarBrandSeries.setEditText(carInfo.getCarBrandSeries());
        }
    }

    /**
     * At least the parking address or the plate must be present, and a plate that is present must
     * be 7 or more characters. Example: address chosen and plate empty passes; plate "ABC12" (5
     * chars) shows a toast and returns with no request.
     */
    private void addCarAddressInfo() {
        if ((!TextUtils.isEmpty(menuItemCarAddress.getRightInfoTV())
                || !TextUtils.isEmpty(emiCarNumber.getEditText()))) {
            if (!TextUtils.isEmpty(emiCarNumber.getEditText()) && emiCarNumber.getEditText().length() < 7) {
                ToastUtil.show(R.string.please_input_license_plate);
                return;
            }
            Call call;
            if (carInfo == null) {
                // With no address picked, e.g. a plate-only entry, the room id is sent as "".
                call = apiService.addCarInfo(unitRoomInfo == null ? "" : unitRoomInfo.getRoomId(),
                        emiCarNumber.getEditText(), menuItemCarColor.getRightInfoTV(),
                        cmiCarBrand.getEditText(), emiCarBrandSeries.getEditText());
            } else {
                // Updates keep the room id of the loaded record unless a new address was picked,
                // in which case that address's room is sent.
                call = apiService.updateCarInfo(carInfo.getCarId(),
                        unitRoomInfo == null ? carInfo.getRoomId() : unitRoomInfo.getRoomId(),
                        emiCarNumber.getEditText(), menuItemCarColor.getRightInfoTV(),
                        cmiCarBrand.getEditText(), emiCarBrandSeries.getEditText());
            }
            AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    super.onSuccess(call, response);
                    // The toast text depends on the mode: add shows the submit message, edit shows
                    // the save message.
                    ToastUtil.show((carInfo == null ? "提交成功" : "保存成功"));
                    EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));
                    finish();
                }

                @Override
                public void onError(Call<SimpleResp> call, BaseResp baseResp) {
                    super.onError(call, baseResp);
                }
            });
        } else {
            ToastUtil.show("请输入车位地址或车牌号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops picker events from reaching a destroyed activity and lets the bus
        // drop its reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent stringEvent) {
        // Other screens may post the same event type; only action type 7 from the colour picker is
        // applied.
        if (stringEvent.actionType == 7) {
            menuItemCarColor.setRightInfoTV(stringEvent.string);
        }
    }

    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent event) {
        // The address arrives as a JSON string and is parsed into UserAddressBean; the result
        // replaces unitRoomInfo and so decides the room id sent by the next submission. If parsing
        // yields null, the previous choice and label stay.
        if ("1".equals(event.getHouseType())) {
            if (!TextUtils.isEmpty(event.getAddressInfo())) {
                unitRoomInfo = new Gson().fromJson(event.getAddressInfo(), UserAddressBean.class);
                if (unitRoomInfo != null) {
                    menuItemCarAddress.setRightInfoTV(unitRoomInfo.getDetailName());
                }
            }
        }
    }
}
