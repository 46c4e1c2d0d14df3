/*
 * Drives the home screen by fetching data over Retrofit and pushing it into the contract's view.
 * getUserInfoAndAsset starts the main chain. On a non-null user it saves the user, posts an
 * address-update event and sets the community title. It then starts requestHome, the video-talk
 * URL fetch and the analytics login. requestHome fans the MainFramentInfo response out to the
 * banner, service grid, newspaper, ads, web card, red packet and score views, and caches the app
 * list that reFreshMineApp reuses. Notice counts and card unread counts are fetched on their own.
 */
package com.belvabex.xflc.home;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.UserNoticeNum;
import com.braberel.utils.DataCacheManager;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.MyFamilyCurrentAddressUpdateEvent;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.life.services.LifeService;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.message.BadgeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class MainFramentPresenter extends MainFragmentContract.Presenter {

    /**
     * Built once in the constructor and used by every request here except addRecord, which creates
     * its own LifeService.
     */
    MainFramentService apiService;

    @Inject
    public MainFramentPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void getUserInfoAndAsset() {

        AdvancedRetrofitHelper.enqueue(mContext, apiService.getUserInfoAndAsset(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                super.onSuccess(call, response);
                final UserInfo userInfo = response.getData();
                // With no data, nothing below runs, including requestHome and reFreshComplete.
                if (userInfo == null) return;
                // sensorsDataLogin later reads the user and community from DataConstants rather
                // than from this userInfo.
                DataConstants.setUserinfoHistory(userInfo);
                EventBus.getDefault().post(new MyFamilyCurrentAddressUpdateEvent());
                OwnerAssetBean ownerAsset = userInfo.getOwnerAsset();
                if (ownerAsset != null) {
                    // The open-app flag is written only the first time a user with an owner asset
                    // arrives.
                    if (!PreferenceUtils.isOpenApp()) {
                        PreferenceUtils.putOpenApp();
                    }
                    getView().setTitle(ownerAsset.getCommunityName());
                }
                // Chained here, so the home data is loaded only after user info succeeds with
                // non-null data, unless requestHome is called directly.
                requestHome();
                getVisionTalkPushUrl();
                // requestHome's onEnd also calls reFreshComplete, so one refresh can signal
                // completion twice.
                getView().reFreshComplete();
                SenSorsUtils.setEventGroup(DataConstants.getCommunityId(), DataConstants.getCommunityName());
                sensorsDataLogin();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errorCode, String errorMsg) {
                getView().reFreshComplete();
            }
        });

    }

    @Override
    protected void reFreshMineApp() {
        DataCacheManager.getInstance().getMineAppHistory();
        // Rebuilds the service grid from the list cached by requestHome, with the 全部应用 entry
        // appended.
        getView().setMyServer(addAllServer(DataCacheManager.getInstance().getMineAppHistory()));
    }

    @Override
    protected void reFreshNotice() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                super.onSuccess(call, response);
                UserNoticeNum userNoticeNum = response.getData();
                // Stored and shown even when null; only the checks below guard against null.
                com.braberel.constants.DataConstants.setAllMsg(userNoticeNum);
                getView().refreshNotice(userNoticeNum);
                // Strictly above 10: a total of 11 triggers the check with argument 2, while 10
                // does not.
                if (userNoticeNum != null && userNoticeNum.getTotal() > 10) {
                    NoticeCheckUtil.check(mContext, 2);
                }
                //小米角标
                if (userNoticeNum != null) {
                    BadgeUtil.applyBadgeCount(mContext, userNoticeNum.getTotal());
                }

            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }
        });
    }

    @Override
    protected void getUnreadCounts(String baseUrl) {
        // Tied to the presenter rather than mContext, unlike the user and home requests.
        AdvancedRetrofitHelper.enqueue(this, apiService.getUnreadCount(baseUrl), new SimpleRetrofitCallback<SimpleResp<Integer>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> response) {
                super.onSuccess(call, response);
                // getData() is unboxed to int here, so a null count is skipped.
                if (response.getData() != null) {
                    // getData() is unboxed to int here, so a null count is skipped.
                    getView().setH5CardUnreadUI(response.getData());
                }
            }
        });
    }

    @Override
    protected void addRecord(String getFrontPicture) {
        // A new LifeService is created on every call rather than reusing apiService.
        LifeService lifeService = RetrofitManager.createService(LifeService.class);
        AdvancedRetrofitHelper.enqueue(getView(), lifeService.addTabloidRecord(getFrontPicture), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);

            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);

            }
        });
    }

    @Override
    protected void requestHome() {

        AdvancedRetrofitHelper.enqueue(mContext, apiService.getAppHome(), new SimpleRetrofitCallback<SimpleResp<MainFramentInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MainFramentInfo>> call, SimpleResp<MainFramentInfo> response) {
                super.onSuccess(call, response);
                MainFramentInfo data = response.getData();
                if (data == null) return;
                getView().setBannerView(data.getHomeFocusList());
                // Cached before the grid is built, so a later reFreshMineApp shows this same list.
                DataCacheManager.getInstance().setMineAppHistory(data.getAppCommonInfoList());
                getView().setMyServer(addAllServer(data.getAppCommonInfoList()));
                // Each section is either filled or hidden, so a section left from an earlier
                // response is cleared when the new list is empty.
                if (ListUtils.isNull(data.getTabloidList())) {
                    getView().setNewsPaperGone();
                } else getView().setNewsPaper(data.getTabloidList());
                if (ListUtils.isNull(data.getHomeRunList())) {
                    getView().setAdsGone();
                } else getView().setAdsVisible(data.getHomeRunList());
                getView().setWebviewUrl(data.getCardH5Url());
                // The red packet request runs only when the home response sets popRedPacket.
                if (data.getPopRedPacket()) {
                    getRegisterRedPacket();
                }
                PreferenceUtils.putHealthUrl(mContext, data.getHealthHomeUrl());
                getView().setEvaluationEmpId(data.getShowHousekeeperScore());

            }

            @Override
            public void onEnd(Call<SimpleResp<MainFramentInfo>> call) {
                // Placed in onEnd, so it does not depend on the null-data return in onSuccess.
                getView().reFreshComplete();
            }
        });
    }

    /**
     * 获取视讯交谈接口地址
     */
    private void getVisionTalkPushUrl() {
        // Unlike the other callbacks, this one does not call super.onSuccess, and enqueue gets a
        // trailing false.
        AdvancedRetrofitHelper.enqueue(this, apiService.getVisionTalkPushUrl(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                // The URL is stored even when the response data is null.
                PreferenceUtils.putVisionTalkPushUrl(mContext, response.getData());
            }

        }, false);
    }

    private void getRegisterRedPacket() {
        AdvancedRetrofitHelper.enqueue(this,
                apiService.registerRedPacket(), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {

                    @Override
                    public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> response) {
                        super.onSuccess(call, response);
                        // The list goes to the view unchanged and may be null.
                        getView().setPopRedPacket(response.getData());
                    }
                });
    }

    //添加本地数据
    private List<IconBean> addAllServer(List<IconBean> iconBeanList) {
        // Copies into a new list so the cached or response list itself never gains the extra
        // entry.
        List<IconBean> iconBeens = new ArrayList<>();
        if (iconBeanList != null) iconBeens.addAll(iconBeanList);

        // For example, 3 server icons give 4 items and a null input gives 1; the last item only
        // has the custom name 全部应用 set.
        IconBean all = new IconBean();
        all.setCustomName("全部应用");
        iconBeens.add(all);
        return iconBeens;
    }

    private void sensorsDataLogin(){
        // The login id is userId;communityId, plus ;roomId when an owner asset exists. For
        // example, user 12, community 5 and room 301 give "12;5;301", and without an asset "12;5".
        StringBuilder loginId = new StringBuilder();
        loginId.append(DataConstants.getCurrentUser().getUserId()).append(";");
        loginId.append(DataConstants.getCommunityId());
        if (DataConstants.getCurrentUser().getOwnerAsset() != null) {
            loginId.append(";");
            loginId.append(DataConstants.getCurrentUser().getOwnerAsset().getRoomId());
        }
        SensorsDataAPI.sharedInstance().login(loginId.toString());

        //注册神策公共属性 communityId、communityName
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("communityId", DataConstants.getCommunityId());
            jsonObject.put("communityName", DataConstants.getCommunityName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
