/*
 * Shows the current user's basic profile in a pull-to-refresh screen. Initialization starts a
 * refresh. Each refresh, and each UserBaseDataChangeEvent, runs getUserBaseInfo, which stores the
 * returned UserBaseInfo and then redraws through setUserData in onEnd. The header (address, name,
 * real-name badge) comes from DataConstants' current user and is always drawn. The detail rows
 * need a loaded UserBaseInfo. Tapping the profile block opens the edit screen with that object,
 * once one has loaded.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserBaseInfo;
import com.belvabex.mine.events.UserBaseDataChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class BaseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.cmi_now_address)
    TextView cmiNowAddress;
    @BindView(R2.id.urv_base_info)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.scr_base_info)
    NestedScrollView scrBaseInfo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_mine_info_rel_name)
    TextView tvMineInfoRelName;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.ky_nation)
    KeyValueTextView kyNation;
    @BindView(R2.id.ky_marriage)
    KeyValueTextView kyMarriage;
    @BindView(R2.id.ky_education)
    KeyValueTextView kyEducation;
    @BindView(R2.id.ky_birthday)
    KeyValueTextView kyBirthday;
    @BindView(R2.id.ky_nationality)
    KeyValueTextView kyNationality;
    @BindView(R2.id.ky_native_place)
    KeyValueTextView kyNativePlace;
    @BindView(R2.id.ky_address)
    KeyValueTextView kyAddress;
    @BindView(R2.id.ky_hukou)
    KeyValueTextView kyHukou;
    @BindView(R2.id.ky_emergency_contact)
    KeyValueTextView kyEmergencyContact;
    @BindView(R2.id.ky_contact_phone)
    KeyValueTextView kyContactPhone;
    @BindView(R2.id.ky_dolphin_achievement)
    KeyValueTextView kyDolphinAchievement;

    private ApiService apiService;
    private UserBaseInfo userBaseInfo;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_base_infomation;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        EventBus.getDefault().register(this);
        // The listener is added before autoRefreshData, so a refresh it starts can reach
        // onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
        cmiNowAddress.setFocusable(true);
        cmiNowAddress.setFocusableInTouchMode(true);
        cmiNowAddress.requestFocus();
    }

    @Subscribe
    public void onDataChangeEvent(UserBaseDataChangeEvent event) {
        getUserBaseInfo();
    }

    private void getUserBaseInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getUserBaseData(), new SimpleRetrofitCallback<SimpleResp<UserBaseInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserBaseInfo>> call, SimpleResp<UserBaseInfo> response) {
                if (response != null) {
                    // A null response leaves userBaseInfo holding the previously loaded value, so
                    // the redraw shows the older data.
                    userBaseInfo = response.getData();
                }
            }
            @Override
            public void onEnd(Call<SimpleResp<UserBaseInfo>> call) {
                super.onEnd(call);
                uamaRefreshView.refreshComplete();
                setUserData();
            }
        });
    }

    private void setUserData() {
        // Drawn from the current user on every call, even when userBaseInfo is null.
        cmiNowAddress.setText(DataConstants.getCurrentUser().getOwnerAsset().toStringWithCommName());
        // Only status 1 gets the real-name badge. Every other value shows the not-verified badge.
        if (DataConstants.getCurrentUser().getRealnameApproveStatus() == 1) {
            tvMineInfoRelName.setBackgroundResource(R.drawable.common_bg_cancel_green);
            tvMineInfoRelName.setText(R.string.common_has_real_name);
        } else {
            tvMineInfoRelName.setBackgroundResource(R.drawable.grayd8_r4);
            tvMineInfoRelName.setText(R.string.common_not_real_name);
        }
        tvName.setText(DataConstants.getCurrentUser().getUserName());

        // Without loaded info, the detail rows keep their previous contents.
        if (userBaseInfo == null) return;
        setUserStatus(userBaseInfo.getApproveStatus());
        kyNation.setTvRight(userBaseInfo.getNation());
        kyMarriage.setTvRight(userBaseInfo.getMaritalStatus());
        kyEducation.setTvRight(userBaseInfo.getEducationalLevel());
        kyBirthday.setTvRight(userBaseInfo.getBirthday());
        kyNationality.setTvRight(userBaseInfo.getCountry());
        kyNativePlace.setTvRight(userBaseInfo.getNativePlace());
        kyAddress.setTvRight(userBaseInfo.getAddress());
        kyHukou.setTvRight(userBaseInfo.getRegisteredResidence());
        kyEmergencyContact.setTvRight(userBaseInfo.getEmergencyContact());
        kyContactPhone.setTvRight(userBaseInfo.getEmergencyPhone());
        // An empty result hides the row, so it takes no space.
        if (TextUtils.isEmpty(userBaseInfo.getDolphinPlanResult())) {
            kyDolphinAchievement.setVisibility(View.GONE);
        } else {
            kyDolphinAchievement.setVisibility(View.VISIBLE);
            kyDolphinAchievement.setTvRight(userBaseInfo.getDolphinPlanResult());
        }
    }

    /**
     * Calling equals on the literal makes a null status safe. "0" shows waiting in gray, "1"
     * confirmed in the main color and "2" rejected in red. Null or any other value hides the
     * label.
     */
    private void setUserStatus(String status) {
        if ("0".equals(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_waiting);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if ("1".equals(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_confirmed);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if ("2".equals(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.mine_approve_no_pass);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tied to this fragment are cancelled and events are unregistered when
        // the view goes, since both paths write to its views.
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        getUserBaseInfo();
    }

    @OnClick(R2.id.constraint_layout)
    public void onViewClicked() {
        // Taps are ignored until a first successful load has set userBaseInfo.
        if (userBaseInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBaseInfo", userBaseInfo);
            ArouterUtils.startActivity("/uama_mine/EditBaseInforamtionActivity", bundle);
        }
    }
}
