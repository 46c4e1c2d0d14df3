/*
 * Lets the signed-in user edit their base profile and submit it to the server. initialized fills
 * the rows from the UserBaseInfo in the launch intent and the current user in DataConstants. The
 * list and location pickers are opened through ArouterUtils routes and send their choices back as
 * EventBus events, which onDataChangeEvent and changeNativePlace write into the rows. Submitting
 * sends every row plus nativePlace and areaId, and on success copies the values into userBaseInfo,
 * posts UserBaseDataChangeEvent and closes. Back navigation first checks isChangeData and offers
 * to save, and onDestroy unregisters from EventBus and cancels pending calls.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserBaseInfo;
import com.belvabex.mine.events.UserBaseDataChangeEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class EditBaseInforamtionActivity extends BaseActivity {
    @BindView(R2.id.tb_title)
    TitleBar tbTitle;
    @BindView(R2.id.cmi_nation)
    CommonMenuItem cmiNation;
    @BindView(R2.id.cmi_marriage)
    CommonMenuItem cmiMarriage;
    @BindView(R2.id.cmi_education)
    CommonMenuItem cmiEducation;
    @BindView(R2.id.cmi_birthday)
    CommonMenuItem cmiBirthday;
    @BindView(R2.id.cmi_country)
    CommonMenuItem cmiCountry;
    @BindView(R2.id.cmi_native_place)
    CommonMenuItem cmiNativePlace;
    @BindView(R2.id.cmi_address)
    EditMenuItem cmiAddress;
    @BindView(R2.id.cmi_belong)
    EditMenuItem cmiBelong;
    @BindView(R2.id.cmi_sos)
    EditMenuItem cmiSos;
    @BindView(R2.id.cmi_sos_phone)
    EditMenuItem cmiSosPhone;
    @BindView(R2.id.scr_base_info)
    NestedScrollView scrBaseInfo;
    /**
     * Set only by changeNativePlace and never from userBaseInfo, so it stays null until a location
     * is picked; it is sent with the update and handed back to the location picker.
     */
    private String areaId;
    /**
     * Keeps the hyphenated form for the request, while the native place row shows it with every
     * "-" removed; for example "X-Y" is sent as "X-Y" and shown as "XY".
     */
    private String nativePlace = "";
    private UserBaseInfo userBaseInfo;
    private ApiService apiService;
    /**
     * Filled by getCountry on the first country tap and reused on later taps, so the list is
     * fetched only once per screen.
     */
    private List<String> countryList;
    @BindView(R2.id.tv_mine_info_name)
    TextView tvMineInfoName;
    @BindView(R2.id.tv_mine_info_rel_name)
    TextView tvMineInfoRelName;
    @BindView(R2.id.ll_go_real_name)
    LinearLayout llGoRealName;

    @Override
    public int getLayoutId() {
        return R.layout.edit_mine_fragment_base_infomation;
    }

    @Override
    protected void initialized() {
        tbTitle.setTitle(getString(R.string.mine_edit_info_title));
        // The back arrow goes through onBackPressed rather than finish, so the unsaved-change
        // prompt also applies to it.
        tbTitle.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must exist before getCountry or toCountryChoose run, because both use it without a null
        // check.
        countryList = new ArrayList<>();
        // May be null when the caller omits the extra. setUserData, isChangeData and
        // resetUserBaseInfo handle that case.
        userBaseInfo = (UserBaseInfo) getIntent().getSerializableExtra("userBaseInfo");
        apiService = RetrofitManager.createService(ApiService.class);
        // Registered before any picker can open, so StringListSelectEvent and SelectLocationEvent
        // results are received; onDestroy is the matching unregister.
        EventBus.getDefault().register(this);
        setUserData();
    }


    @OnClick(value = {R2.id.ll_user_name_group, R2.id.cmi_nation, R2.id.cmi_marriage, R2.id.cmi_education, R2.id.cmi_birthday
            , R2.id.cmi_country, R2.id.cmi_native_place, R2.id.tv_info_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_user_name_group) {
            // The name row opens authentication only when the approval status is not 1;
            // setUserData uses the same status to choose between the real-name label and the
            // prompt row.
            if (DataConstants.getCurrentUser().getRealnameApproveStatus() != 1) {
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
            }
        } else if (viewId == R.id.cmi_nation) {
            // Action type 0 tags the picker result so onDataChangeEvent writes it back into the
            // nation row; the row's current text is passed as the preselected item and the choices
            // come from nation.json through ListUtils.
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "民族");
            bundle.putString("SELECT_ITEM", cmiNation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "nation.json"));
            bundle.putSerializable("ActionType", 0);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (viewId == R.id.cmi_marriage) {
            // Same picker with action type 1, routed back into the marriage row, with choices from
            // marriage.json.
            Bundle bundle1 = new Bundle();
            bundle1.putString("TITLE", "婚姻状况");
            bundle1.putString("SELECT_ITEM", cmiMarriage.getRightInfoTV());
            bundle1.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "marriage.json"));
            bundle1.putSerializable("ActionType", 1);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle1);

        } else if (viewId == R.id.cmi_education) {
            // Same picker with action type 2, routed back into the education row, with choices
            // from education.json.
            Bundle education = new Bundle();
            education.putString("TITLE", "教育水平");
            education.putString("SELECT_ITEM", cmiEducation.getRightInfoTV());
            education.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "education.json"));
            education.putSerializable("ActionType", 2);
            ArouterUtils.startActivity("/uama_common/StringListActivity", education);
        } else if (viewId == R.id.cmi_birthday) {
            // The birthday picker writes straight into the row through its callback, so no event
            // is involved; the row's current text is passed in as the starting value.
            UserUtils.getBirthday(mContext, true, cmiBirthday.getRightInfoTV(), new UserUtils.ChangeBirthdayListener() {
                @Override
                public void birthday(String birthday) {
                    cmiBirthday.setRightInfoTV(birthday);
                }
            });


        } else if (viewId == R.id.cmi_country) {
            // A cached list opens the picker at once; an empty list triggers a fetch that opens
            // the picker itself when it succeeds.
            if (CollectionUtils.hasData(countryList)) {
                toCountryChoose();
            } else {
                getCountry();
            }

        } else if (viewId == R.id.cmi_native_place) {
            Bundle bundle = new Bundle();
            // Limits the location picker to two levels and passes the last chosen areaId; the
            // choice comes back as a SelectLocationEvent.
            bundle.putInt("MAX_TAB_SIZE", 2);
            bundle.putString("areaId", areaId);
            ArouterUtils.startActivity("/shushu_life/MyAddressSelectWindow", bundle);
        } else if (viewId == R.id.tv_info_submit) {
            updateInfo();
        }
    }


    /**
     * The action types 0, 1, 2 and 4 match the bundles built in onViewClicked and toCountryChoose;
     * any other type leaves every row unchanged.
     */
    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        if (event.actionType == 0) {
            cmiNation.setRightInfoTV(event.string);
        } else if (event.actionType == 1) {
            cmiMarriage.setRightInfoTV(event.string);
        } else if (event.actionType == 2) {
            cmiEducation.setRightInfoTV(event.string);
        } else if (event.actionType == 4) {
            cmiCountry.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void changeNativePlace(SelectLocationEvent detail) {
        if (detail == null) {
            return;
        }
        // The raw hyphenated text is kept in nativePlace for the request, and the row shows it
        // without hyphens.
        nativePlace = detail.detail;
        cmiNativePlace.setRightInfoTV(nativePlace.replace("-", ""));
        areaId = detail.getAreaId();
    }

    private void getCountry() {
        // The call is enqueued with this activity, which onDestroy also passes to cancelCalls.
        AdvancedRetrofitHelper.enqueue(this, apiService.getCountry(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                // With null data nothing happens: no list, no picker and no toast. Clearing before
                // addAll keeps entries from being duplicated if the list is fetched again.
                if (response.getData() != null) {
                    countryList.clear();
                    countryList.addAll(response.getData());
                    toCountryChoose();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<String>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // A failed fetch leaves countryList empty, so the next tap tries the network
                // again.
                ToastUtil.show("获取国籍失败，请重试");
            }
        });
    }

    /**
     * The name header and real-name state come from the current user every time; the editable rows
     * are filled only when a UserBaseInfo was passed in.
     */
    private void setUserData() {
        if (DataConstants.getCurrentUser().getRealnameApproveStatus() == 1) {
            tvMineInfoRelName.setVisibility(View.VISIBLE);
            llGoRealName.setVisibility(View.GONE);
        } else {
            tvMineInfoRelName.setVisibility(View.GONE);
            llGoRealName.setVisibility(View.VISIBLE);
        }
        tvMineInfoName.setText(DataConstants.getCurrentUser().getUserName());
        if (userBaseInfo == null) {
            return;
        }
        cmiNation.setRightInfoTV(userBaseInfo.getNation());
        cmiMarriage.setRightInfoTV(userBaseInfo.getMaritalStatus());
        cmiEducation.setRightInfoTV(userBaseInfo.getEducationalLevel());
        cmiBirthday.setRightInfoTV(userBaseInfo.getBirthday());
        cmiCountry.setRightInfoTV(userBaseInfo.getCountry());
        // Stored hyphenated as received, so an unchanged native place is submitted in its original
        // form.
        nativePlace = userBaseInfo.getNativePlace();
        // A null native place shows as empty, which isChangeData also treats as no change.
        cmiNativePlace.setRightInfoTV(nativePlace != null ? nativePlace.replace("-", "") : "");
        cmiAddress.setEditText(userBaseInfo.getAddress());
        cmiBelong.setEditText(userBaseInfo.getRegisteredResidence());
        cmiSos.setEditText(userBaseInfo.getEmergencyContact());
        cmiSosPhone.setEditText(userBaseInfo.getEmergencyPhone());
    }

    /**
     * Also called from the save prompt. The progress dialog is shown before the request and is
     * dismissed on both success and error.
     */
    public void updateInfo() {
        ProgressDialogUtils.showProgress(mContext, "正在修改...");
        // Rows are sent as displayed, except native place, which sends the hyphenated nativePlace
        // field together with areaId.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateUserInfo(DataConstants.getCurrentUser().getUserId(), cmiNation.getRightInfoTV()
                , cmiMarriage.getRightInfoTV(), cmiEducation.getRightInfoTV(), cmiBirthday.getRightInfoTV(),
                cmiCountry.getRightInfoTV(), nativePlace, cmiAddress.getEditText(), cmiBelong.getEditText(), cmiSos.getEditText(), cmiSosPhone.getEditText(), areaId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // Order matters: userBaseInfo is updated before UserBaseDataChangeEvent is posted,
                // and finish runs last, after the progress dialog is dismissed.
                resetUserBaseInfo();
                ToastUtil.show(getString(R.string.edit_success));
                ProgressDialogUtils.cancelProgress();
                EventBus.getDefault().post(new UserBaseDataChangeEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // On error the screen stays open with its edits, so the user can submit again.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Copies the submitted screen values into the object passed in at launch, so it matches what
     * was sent. Native place is copied from the screen text, which has had its "-" removed, while
     * the request sent the hyphenated nativePlace field. If the screen opened without a
     * userBaseInfo, there is nothing to update.
     */
    private void resetUserBaseInfo() {
        if (userBaseInfo == null) {
            return;
        }
        userBaseInfo.setNation(cmiNation.getRightInfoTV());
        userBaseInfo.setMaritalStatus(cmiMarriage.getRightInfoTV());
        userBaseInfo.setEducationalLevel(cmiEducation.getRightInfoTV());
        userBaseInfo.setBirthday(cmiBirthday.getRightInfoTV());
        userBaseInfo.setCountry(cmiCountry.getRightInfoTV());
        userBaseInfo.setNativePlace(cmiNativePlace.getRightInfoTV());
        userBaseInfo.setAddress(cmiAddress.getEditText());
        userBaseInfo.setRegisteredResidence(cmiBelong.getEditText());
        userBaseInfo.setEmergencyContact(cmiSos.getEditText());
        userBaseInfo.setEmergencyPhone(cmiSosPhone.getEditText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the calls tied to this activity keeps callbacks from touching views after
        // destruction; unregistering stops picker events reaching a dead screen.
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports unsaved edits by comparing each field on screen with the loaded UserBaseInfo. With
     * no UserBaseInfo, any non-empty field counts as a change. With one, a stored value that is
     * null is compared as empty, as the screen shows it. Native place is compared after removing
     * "-", because the screen shows it without hyphens.
     */
    public boolean isChangeData() {
        // Each field adds two terms, and at most one of them can apply, depending on whether
        // userBaseInfo is null. For example, a stored nation of null against an empty row gives ""
        // against "", which is no change, and a stored native place "A-B" against the row "AB" is
        // also no change.
        return userBaseInfo == null && !TextUtils.isEmpty(cmiNation.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getNation(), ""), cmiNation.getRightInfoTV())) ||
                userBaseInfo == null && !TextUtils.isEmpty(cmiMarriage.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getMaritalStatus(), ""), cmiMarriage.getRightInfoTV())) ||
                userBaseInfo == null && !TextUtils.isEmpty(cmiEducation.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getEducationalLevel(), ""), cmiEducation.getRightInfoTV())) ||
                userBaseInfo == null && !TextUtils.isEmpty(cmiBirthday.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getBirthday(), ""), cmiBirthday.getRightInfoTV())) ||
                userBaseInfo == null && !TextUtils.isEmpty(cmiCountry.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getCountry(), ""), cmiCountry.getRightInfoTV())) ||
                userBaseInfo == null && !TextUtils.isEmpty(cmiNativePlace.getRightInfoTV())
                || !(userBaseInfo == null || TextUtils.equals(userBaseInfo.getNativePlace() == null ? "" : userBaseInfo.getNativePlace().replace("-", ""), cmiNativePlace.getRightInfoTV()))
                || userBaseInfo == null && !TextUtils.isEmpty(cmiAddress.getEditText())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getAddress(), ""), cmiAddress.getEditText()))
                || userBaseInfo == null && !TextUtils.isEmpty(cmiBelong.getEditText())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getRegisteredResidence(), ""), cmiBelong.getEditText()))
                || userBaseInfo == null && !TextUtils.isEmpty(cmiSos.getEditText())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getEmergencyContact(), ""), cmiSos.getEditText()))
                || userBaseInfo == null && !TextUtils.isEmpty(cmiSosPhone.getEditText())
                || !(userBaseInfo == null || TextUtils.equals(Objects.toString(userBaseInfo.getEmergencyPhone(), ""), cmiSosPhone.getEditText()));

    }

    /**
     * Action type 4 routes the chosen value back into the country row; the current row text is
     * preselected.
     */
    private void toCountryChoose() {
        Bundle country = new Bundle();
        country.putString("TITLE", "国籍");
        country.putString("SELECT_ITEM", cmiCountry.getRightInfoTV());
        country.putSerializable("DATA_LIST", (Serializable) countryList);
        country.putSerializable("ActionType", 4);
        ArouterUtils.startActivity("/uama_common/StringListActivity", country);
    }

    private void saveTip() {
        // The callback treats index 1 as save.
        MessageDialog.showDoubleConfirmDialog(mContext, "", "您的信息还未保存，是否保存？", "保存", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int index) {
                // Index 1 submits through updateInfo, which closes the screen only on success; any
                // other index closes at once and drops the edits.
                if (index == 1) {
                    updateInfo();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation closes the screen directly when nothing differs from the loaded values;
        // otherwise it asks through saveTip first.
        if (isChangeData()) {
            saveTip();
        } else {
            finish();
        }
    }


}
