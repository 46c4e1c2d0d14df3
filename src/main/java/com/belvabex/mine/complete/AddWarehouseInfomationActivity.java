/*
 * Lets the user add, edit or delete one storeroom address. The optional "storeRoomInfo" intent
 * extra picks the mode: without it the screen adds, and with it the screen edits and shows a
 * delete action in the title bar. The address is chosen on another screen, opened through a route
 * with houseType "22". The choice comes back as a SelectAddressInfoEvent over EventBus, is parsed
 * from JSON into unitRoomInfo and is shown in the menu item. Confirming and the save prompt on
 * back both go through addStoreroomInfo. A successful add, update or delete posts a
 * CompleteInfomationRefreshEvent and finishes the screen.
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
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddWarehouseInfomationActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.cmi_ware_house_item)
    CommonMenuItem cmiWareHouseItem;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * storeRoomInfo is null in add mode and holds the record being edited otherwise. unitRoomInfo
     * stays null until an address is picked on this screen.
     */
    ApiService apiService;
    StoreRoomInfo storeRoomInfo;
    UserAddressBean unitRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_ware_house_activity;
    }

    @Override
    protected void initialized() {
        // Registering first lets the address-selection event reach onAddressDataChangeEvent. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        apiService = RetrofitManager.createService(ApiService.class);
        // This null check fixes the mode for the whole screen. Later checks on storeRoomInfo in
        // isChangeData, addStoreroomInfo and the success toast all rely on it.
        storeRoomInfo = (StoreRoomInfo) getIntent().getSerializableExtra("storeRoomInfo");
        if (storeRoomInfo == null) {
            titleBar.setTitle("添加库房信息");
            tvConfirm.setText("确认提交");
        } else {
            tvConfirm.setText("保存");
            cmiWareHouseItem.setRightInfoTV(storeRoomInfo.getStoreroomAddress());
            titleBar.customStyleWithRightText(this, "编辑库房信息", "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.showDoubleConfirmDialog(mContext, "提示", "确认删除？", "确认", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int sure) {
                            // Only a result of 1 deletes. Any other value leaves the record and
                            // the screen as they are.
                            if (sure == 1) {
                                deleteStoreroomInfo();
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The title-bar back arrow is routed through onBackPressed, so the unsaved-changes prompt
        // covers it as well as the system back key.
        titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isChangeData()) {
            // Choosing save calls addStoreroomInfo, which finishes only on success. Choosing
            // cancel finishes at once and discards the change.
            MessageDialog.showDoubleConfirmDialog(mContext, "", "您的信息还未保存，是否保存？", "保存", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                @Override
                public void confirm(int sure) {
                    if (sure == 1) {
                        addStoreroomInfo();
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
     * Compares displayed text only. In add mode any non-empty text counts as a change. In edit
     * mode, a stored address "A" with "B" now shown returns true, and "A" still shown returns
     * false.
     */
    private boolean isChangeData() {
        if (storeRoomInfo == null) {
            return !TextUtils.isEmpty(cmiWareHouseItem.getRightInfoTV());
        } else {
            return !(cmiWareHouseItem.getRightInfoTV().equals(storeRoomInfo.getStoreroomAddress()));
        }
    }

    private void deleteStoreroomInfo() {
        // Reachable only in edit mode, because the delete action is attached only when
        // storeRoomInfo is non-null.
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteStoreroomInfo(storeRoomInfo.getStoreroomId()), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show("提交成功");
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp errorMessage) {
                super.onError(call, errorMessage);
            }
        });
    }

    @OnClick({R2.id.cmi_ware_house_item, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        // Branches on R.id values, while the annotation lists R2.id values for the same views.
        if (view.getId() == R.id.cmi_ware_house_item) {
            Bundle bundle = new Bundle();
            // The "22" sent here must match the houseType filter in onAddressDataChangeEvent, or
            // the picked address is ignored.
            bundle.putString("houseType", "22");
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", bundle);
        } else if (view.getId() == R.id.tv_confirm) {
            addStoreroomInfo();
        }
    }

    private void addStoreroomInfo() {
        // Add mode needs a picked address. Edit mode may save without a new pick, and the update
        // then resends the stored room id.
        if (storeRoomInfo == null && unitRoomInfo == null) {
            ToastUtil.show("请选择库房地址");
            return;
        }
        Call<SimpleResp> call;
        if (storeRoomInfo == null) {
            call = apiService.addStoreroomInfo(unitRoomInfo.getRoomId());
        } else {
            // The update sends the room id of an address picked in edit mode, if any, and
            // otherwise the room id stored in storeRoomInfo.
            call = apiService.updateStoreroomInfo(storeRoomInfo.getStoreroomId(), unitRoomInfo != null ? unitRoomInfo.getRoomId() : storeRoomInfo.getRoomId());
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // The message depends on the mode, since storeRoomInfo is never reassigned after
                // initialized.
                ToastUtil.show(storeRoomInfo == null ? "提交成功" : "保存成功");
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp errorMessage) {
                super.onError(call, errorMessage);
            }
        });
    }

    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent event) {
        // Only events carrying houseType "22" and non-empty JSON are used. The display changes
        // only when parsing yields an object.
        if ("22".equals(event.getHouseType()) && !TextUtils.isEmpty(event.getAddressInfo())) {
            unitRoomInfo = new Gson().fromJson(event.getAddressInfo(), UserAddressBean.class);
            if (unitRoomInfo != null) {
                cmiWareHouseItem.setRightInfoTV(unitRoomInfo.getDetailName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
