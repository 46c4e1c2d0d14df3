/*
 * Shows the progress of one reward as three steps (apply, submit result, payout) joined by two
 * lines, above a list of applications, drawn differently for the reward's publisher and for a
 * participant. initialized reads the intent extras, builds the title bar and pull-to-refresh, and
 * posts the first status request. requestSuccess parses the reply with Gson into the shared data
 * field and hands off to setRewarderData or setOtherData, chosen by isMyReward. Both refill the
 * list that the adapter was built on in setupViews. reward() sends the publisher's judgement
 * through Retrofit and reloads on success, and gotoMessage opens a private chat.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.adapter.RewardSchemeAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.RewardProcessResp;
import com.braberel.domain.RewardSchemeBean;
import com.braberel.net.service.RewardService;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.RefreshUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 悬赏进度
 *
 */

public class RewardScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_schedule_identity)
    TextView tvScheduleIdentity;
    @BindView(R.id.idv_reward_schedule_second)
    UamaImageView sdvSecond;//第二步
    @BindView(R.id.tv_reward_schedule_second_status)
    TextView tvSecondStatus;//第二步的文字标题
    @BindView(R.id.tv_reward_schedule_second_time)
    TextView tvSecondTime;//第二步的内容
    @BindView(R.id.view_schedule_line_one)
    View viewScheduleLineOne;
    @BindView(R.id.view_schedule_line_two)
    View viewScheduleLineTwo;
    @BindView(R.id.idv_reward_schedule_third)
    UamaImageView sdvThird;//第三步
    @BindView(R.id.tv_reward_schedule_third_status)
    TextView tvThirdStatus;//第三步的标题
    @BindView(R.id.tv_reward_schedule_third_time)
    TextView tvThirdTime;//第三步的内容
    @BindView(R.id.idv_reward_schedule_first)
    UamaImageView sdvFirst;//第一步
    @BindView(R.id.tv_reward_schedule_first_status)
    TextView tvFirstStatus;//第一步的标题
    @BindView(R.id.tv_reward_schedule_first_time)
    TextView tvFirstTime;//第一步的内容
    @BindView(R.id.tv_reward_scheme_detail_rewards)
    TextView tvRewardSchemeDetailRewards;//共有几人应赏
    @BindView(R.id.lmv_scheme_detail)
    MyListView lmvSchemeDetail;
    @BindView(R.id.tv_reward_scheme_detail_none_tips)
    TextView tvRewardSchemeDetailNoneTips;//无方案时的提示
    @BindView(R.id.refresh_view)
    PtrFrameLayout refreshView;
    @BindView(R.id.scr_schedule_detail)
    ScrollView scrScheduleDetail;

    /**
     * Read once from the intent extras in initialized; it picks the title bar, which renderer runs
     * after each response, and what the adapter is told.
     */
    private boolean isMyReward;//是否是我的悬赏
    private RewardSchemeAdapter adapter;
    /**
     * Same list object the adapter was built with, so renderers refill it in place with clear and
     * addAll and then notify the adapter.
     */
    private List<RewardSchemeBean> list;
    /**
     * Last parsed status response, replaced on every successful reply; it stays null until the
     * first one arrives, which is why the chat click handlers check it.
     */
    private RewardProcessResp data;
    /**
     * Sent as the id parameter of every status request; it comes from the "rewardId" extra and is
     * not checked for null.
     */
    private String rewardId;
    /**
     * Starts true in setupViews and is cleared by the posted scroll in setRewarderData, so only
     * the publisher's first render jumps to the top.
     */
    private boolean isFirstScroll;//第一次进来时滑动到顶

    @Override
    protected void setupViews() {

        isFirstScroll = true;
        list = new ArrayList<>();
        // The adapter keeps this list, so it must exist before any response is rendered.
        adapter = new RewardSchemeAdapter(RewardScheduleDetailActivity.this, list);
        lmvSchemeDetail.setAdapter(adapter);
    }

    @Override
    protected void initialized() {
        isMyReward = getIntent().getBooleanExtra("isMyReward", false);//是否是悬赏的发布者
        rewardId = getIntent().getStringExtra("rewardId");//悬赏的id
        //归属者页面(我的悬赏)
        if (isMyReward) {
            StyleUtil.customStyleWithLeft(RewardScheduleDetailActivity.this, getString(R.string.reward_schedule_process));
        } else {
            // A participant gets a right-hand text button for chatting with the reward's owner;
            // the publisher gets only a left-aligned title.
            StyleUtil.customStyleWithRightText(this, getString(R.string.reward_schedule), getString(R.string.reward_conact_reward_person), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the first response arrives, or without user info, a click opens
                    // nothing but is still reported to the analytics tracker.
                    if (data != null && data.getData() != null && data.getData().getUserInfo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", data.getData().getUserInfo().getNickName());
                        bundle.putSerializable("userId", data.getData().getUserInfo().getUserId());
                        Intent intent = new Intent(RewardScheduleDetailActivity.this, ChatActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //下拉刷新
        final MaterialHeader header = new MaterialHeader(this);
        RefreshUtils.initRefresh(header, refreshView);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                // A pull can start only when the content cannot scroll further up, so pulling down
                // inside the scrolled page moves the page instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Utils.setRefresh(RewardScheduleDetailActivity.this, getClass());
                // A pull refresh passes false, while the first load and the reload after reward()
                // pass true; the flag goes straight to the base post call.
                getRewardProcess(false);
            }
        });
        getRewardProcess(true);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        // Only replies that the base class accepts and that match the status URL are parsed; any
        // other URL is ignored here.
        if (super.requestSuccess(response, url)) {
            if (url.equals(UrlConstants.fomatUrl("scRewardActionV36!getRewardApplyStatus"))) {
                data = new Gson().fromJson(response.toString(), RewardProcessResp.class);
                if (isMyReward) {
                    //归属者的悬赏方案
                    setRewarderData();
                } else {
                    //参与者的悬赏状态
                    setOtherData();
                }
            }
        }
        // Runs whatever the outcome, so the refresh header closes after every reply this method
        // sees, including failures and other URLs.
        refreshView.refreshComplete();
        // Always returns false, whether or not the reply was handled.
        return false;
    }

    //获取悬赏的数据以及悬赏的方案
    private void getRewardProcess(boolean loadContent) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("id", rewardId);
        // The URL string has to match the one compared in requestSuccess, or the reply will never
        // be rendered.
        post(UrlConstants.fomatUrl("scRewardActionV36!getRewardApplyStatus"), params, loadContent);
    }

    //设置成员的悬赏状态以及悬赏详情数据
    private void setOtherData() {
        if (data != null && data.getData() != null) {
            //设置界面可见
            scrScheduleDetail.setVisibility(View.VISIBLE);
            if (data.getData().getApplyData() == null || data.getData().getApplyData().isEmpty()) {
                return;
            }
            // Takes the first application as this member's own. Without any application the
            // steps are left as they are.
            RewardSchemeBean rewardSchemeBean = data.getData().getApplyData().get(0);//获取当前成员悬赏的data内容

            tvScheduleIdentity.setText(getString(R.string.my_reward_status));
            tvRewardSchemeDetailRewards.setText(getString(R.string.reward_scheme));

            //参与悬赏
            FrescoUtils.loadRes(sdvFirst, R.drawable.apply_reward_status);
            tvFirstStatus.setText(getString(R.string.reward));
            // Steps one and two always use the active icons here, because taking part implies
            // having applied.
            tvFirstTime.setText(rewardSchemeBean.getIntimeLabel());
            //提交悬赏成果
            viewScheduleLineOne.setBackgroundColor(getResources().getColor(R.color.main_background));
            FrescoUtils.loadRes(sdvSecond, R.drawable.apply_reward_submit);
            tvSecondStatus.setText(getString(R.string.reward_submit));
            // When no submit time has been sent yet, step two repeats the apply time, so it never
            // shows a blank.
            if (TextUtils.isEmpty(rewardSchemeBean.getSubmitTimeLabel())) {
                tvSecondTime.setText(rewardSchemeBean.getIntimeLabel());
            } else {
                tvSecondTime.setText(rewardSchemeBean.getSubmitTimeLabel());
            }
            //领取悬赏
            viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.menu_text_define));
            // Status 3 and status 4 each fill step three with the reward time and their own icon
            // and text. Any other value shows the hint icon, a grey title, empty time text and a
            // grey line.
            if (rewardSchemeBean.getApplyStatus() == 3) {
                FrescoUtils.loadRes(sdvThird, R.drawable.get_reward_money);
                tvThirdStatus.setText(getString(R.string.reward_except));
                tvThirdTime.setText(rewardSchemeBean.getRewardTimeLabel());
                viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
            } else if (rewardSchemeBean.getApplyStatus() == 4) {
                FrescoUtils.loadRes(sdvThird, R.drawable.reward_un_except);
                tvThirdStatus.setText(getString(R.string.reward_un_except));
                tvThirdTime.setText(rewardSchemeBean.getRewardTimeLabel());
                viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
            } else {
                FrescoUtils.loadRes(sdvThird, R.drawable.get_reward_money_hint);
                tvThirdStatus.setText(getString(R.string.reward_except));
                tvThirdStatus.setTextColor(getResources().getColor(R.color.help_font_color));
                tvThirdTime.setText("");
                viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.menu_text_define));
            }
            //设置方案列表
            if (data.getData().getApplyData() != null && !data.getData().getApplyData().isEmpty()) {
                list.clear();
                list.addAll(data.getData().getApplyData());
                // Participants see each application's content without the action menu.
                adapter.setShowContent(true);
                adapter.setShowMenu(false);
                adapter.setIsMyPublishReward(isMyReward);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //设置悬赏发布者的状态
    private void setRewarderData() {
        if (data != null && data.getData() != null) {
            scrScheduleDetail.setVisibility(View.VISIBLE);
            tvScheduleIdentity.setText(getString(R.string.my_reward_status_initiator));
            // The headline count is actualPersons, the number of people who applied.
            tvRewardSchemeDetailRewards.setText("共有" + data.getData().getActualPersons() + "人应赏");
            //参与悬赏
            if (data.getData().getActualPersons() > 0) {
                FrescoUtils.loadRes(sdvFirst, R.drawable.apply_reward_status);
                tvFirstStatus.setText(getString(R.string.reward));
                tvFirstTime.setText(data.getData().getActualPersons() + "/" + data.getData().getNeedPersons());
            } else {
                tvFirstStatus.setTextColor(getResources().getColor(R.color.help_font_color));
                FrescoUtils.loadRes(sdvFirst, R.drawable.apply_reward_status_hint);
                tvFirstStatus.setText(getString(R.string.reward));
                tvFirstTime.setText(data.getData().getActualPersons() + "/" + data.getData().getNeedPersons());
            }

            //提交悬赏成果
            if (data.getData().getSubmitPersons() > 0) {
                FrescoUtils.loadRes(sdvSecond, R.drawable.apply_reward_submit);
                tvSecondStatus.setText(getString(R.string.reward_submit));
                tvSecondStatus.setTextColor(getResources().getColor(R.color.common_font_normal));
                tvSecondTime.setText(data.getData().getSubmitPersons() + "/" + data.getData().getActualPersons());

                viewScheduleLineOne.setBackgroundColor(getResources().getColor(R.color.main_background));
            } else {
                tvSecondStatus.setTextColor(getResources().getColor(R.color.help_font_color));
                FrescoUtils.loadRes(sdvSecond, R.drawable.apply_reward_submit_hint);
                tvSecondStatus.setText(getString(R.string.reward_submit));
                tvSecondTime.setText(data.getData().getSubmitPersons() + "/" + data.getData().getActualPersons());

                viewScheduleLineOne.setBackgroundColor(getResources().getColor(R.color.menu_text_define));
            }

            //领取悬赏
            if (data.getData().getRewardPersons() > 0) {
                FrescoUtils.loadRes(sdvThird, R.drawable.get_reward_money);
                tvThirdStatus.setText(getString(R.string.reward_pay_money));
                tvThirdTime.setText("¥ " + data.getData().getRewardPersons() * data.getData().getMoney());
                //线条的
                viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.main_background));
                tvSecondStatus.setTextColor(getResources().getColor(R.color.common_font_normal));
                FrescoUtils.loadRes(sdvSecond, R.drawable.apply_reward_submit);
                viewScheduleLineOne.setBackgroundColor(getResources().getColor(R.color.main_background));
            } else {
                FrescoUtils.loadRes(sdvThird, R.drawable.get_reward_money_hint);
                tvThirdStatus.setText(getString(R.string.reward_pay_money));
                tvThirdStatus.setTextColor(getResources().getColor(R.color.help_font_color));
                // With nobody rewarded, the amount is the literal "0" rather than a computed
                // product.
                tvThirdTime.setText("¥ " + "0");
                viewScheduleLineTwo.setBackgroundColor(getResources().getColor(R.color.menu_text_define));
            }

            //设置方案列表
            if (data.getData().getApplyData() != null && !data.getData().getApplyData().isEmpty()) {
                tvRewardSchemeDetailNoneTips.setVisibility(View.GONE);
                list.clear();
                list.addAll(data.getData().getApplyData());
                adapter.setShowContent(true);
                // The per-application action menu is offered unless the reward's status is 6.
                if (data.getData().getRewardStatus() != 6) {
                    adapter.setShowMenu(true);
                } else {
                    adapter.setShowMenu(false);
                }
                adapter.setIsMyPublishReward(isMyReward);
                adapter.notifyDataSetChanged();
            } else {
                // The empty-list tip appears only on the publisher's page; setOtherData never
                // toggles it.
                tvRewardSchemeDetailNoneTips.setVisibility(View.VISIBLE);
            }

            //滚动到顶部
            if (isFirstScroll) {
                // Posting to the list defers the scroll until its pending layout has run, so the
                // filled list does not leave the page scrolled down on first entry.
                lmvSchemeDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scr_schedule_detail).scrollTo(0, 0);
                        isFirstScroll = false;
                    }
                });
            }
        }
    }

    //悬赏归属者对参与者的成果进行判定是否领赏
    public void reward(String applyId, final int isReward) {
        RewardService service = RetrofitManager.createService(RewardService.class);
        AdvancedRetrofitHelper.enqueue(this, service.handleReward(applyId, isReward), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getRewardProcess(true);
            }
        });
    }

    //跳转到私信界面
    public void gotoMessage(final String name, final String userId) {
        // Tapping your own entry does nothing; userId must not be null, because equals is called
        // on it.
        if (userId.equals(DataConstants.getCurrentUser().getUserId())) {
            return;
        }
        MessageDialog.showBottomListMenu(RewardScheduleDetailActivity.this, new String[]{getString(R.string.private_sixin)}, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int whichButton) {
                // The menu has a single entry, and only the value 1 opens the chat, and only after
                // status data has loaded.
                switch (whichButton) {
                    case 1:
                        if (data != null && data.getData() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("msgName", name);
                            bundle.putSerializable("userId", userId);
                            Intent intent = new Intent(RewardScheduleDetailActivity.this, ChatActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated views up in this activity's decor view, so binding runs
        // after super.onCreate. Any use of the view fields before this point would see null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_schedule_detail;
    }
}
