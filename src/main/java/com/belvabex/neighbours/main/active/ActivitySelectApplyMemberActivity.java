/*
 * Shows the member list returned by getApplyMember. Members with state 1 can be ticked; rows with
 * other states, and the add entry, open an add/edit page. On confirm, the ticked members are
 * posted as an ActivityApplyDetailEvent. initialized() wires the title bar search, the adapter
 * over userInfos, and the confirm and validity controls, then requests the list and registers on
 * the default EventBus. A successful fetch replaces userInfos and re-ticks members the caller
 * passed in. SelectMemberEvent deliveries then edit userInfos at the static mPosition recorded
 * when a row was opened. The registration is removed in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.uamautil.common.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.utils.ActivityEventTrackUtils;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 活动选择成员
 */
public class ActivitySelectApplyMemberActivity extends BaseActivity {

    @BindView(R2.id.tb_activity_select_member_detail)
    TitleBar titleBar;

    private NeighboursApiService apiService;

    /**
     * Intent extra key under which the caller passes the already chosen members; read into
     * selectUserList in initialized.
     */
    public static final String SelectUser = "SelectUser";

    /**
     * The adapter is built over this same instance, so contents are changed in place (clear,
     * addAll, add, remove) and each change is followed by a notify call.
     */
    private List<ActivityApplyMemberBean> userInfos;
    /**
     * Null when the extra is absent; setSelectUser then returns without ticking anything.
     */
    private List<ActivityApplyMemberBean> selectUserList;
    private RecycleCommonAdapter<ActivityApplyMemberBean> adapter;
    /**
     * Static, so the value is shared by every instance and can be set from outside through
     * setmPosition. Delete and Update events act on this index.
     */
    private static int mPosition;
    private TextView tvConfirm;
    @BindView(R2.id.iv_check)/*确认信息有效*/
    ImageView ivCheck;
    @BindView(R2.id.ll_sure_info_valid)/*确认信息有效*/
    LinearLayout llSureInfoValid;
    @BindView(R2.id.rcv_activity_submit_one)
    RecyclerView rcvActivitySubmitOne;
    /**
     * Decides jyType (1 when true, 2 otherwise), which add/edit route is opened, and whether the
     * validity row is shown.
     */
    private boolean isNorMalActivityRype = true;
    /*是否确认信息有效*/
    private boolean select_sure_info = true;
    private String activityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_step_one;
    }

    @Override
    protected void initialized() {
        titleBar.customStyleWithRight(this, getString(R.string.activity_select_join_member_list_title),
                R.drawable.icon_order_search, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The cast holds because userInfos is assigned an ArrayList later in this
                        // method, before any click can occur.
                        bundle.putSerializable("allMembers", (Serializable) userInfos);
                        bundle.putBoolean("ActivityType", isNorMalActivityRype);
                        bundle.putString("ActivityName", activityName);
                        ArouterUtils.startActivity("/uama_neighbour/SearchMembersActivity", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // 已选择列表
        selectUserList = ((List<ActivityApplyMemberBean>) getIntent().getSerializableExtra(SelectUser));
        isNorMalActivityRype = getIntent().getBooleanExtra("ActivityType", true);
        activityName = getIntent().getStringExtra("ActivityName");

        apiService = RetrofitManager.createService(NeighboursApiService.class);
        // Created before the adapter so the adapter and the network callback share this instance.
        userInfos = new ArrayList<>();

        tvConfirm = ((TextView) findViewById(R.id.tv_bottom_button_layout));
        tvConfirm.setText(R.string.activity_choose_member_confirm);

        rcvActivitySubmitOne.setLayoutManager(new LinearLayoutManager(this));

        rcvActivitySubmitOne.setNestedScrollingEnabled(false);
        rcvActivitySubmitOne.setAdapter(adapter = new RecycleCommonAdapter<ActivityApplyMemberBean>(this, userInfos, R.layout.activity_join_select_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ActivityApplyMemberBean item, final int position) {
                // The tick image is set on every bind because row views are recycled; otherwise a
                // reused row would show the previous member's state.
                helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon_green : R.mipmap.unchecked_icon_grey);

                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // A row tap opens the edit page whatever the state, but only state
                                // 0 sends the tracking event.
                                mPosition = position;
                                gotoAddOrEditPage(!isNorMalActivityRype, item);
                                if (item.getState() == 0) {
                                    ActivityEventTrackUtils.addParticipants(activityName, "完善资料");
                                }
                            }
                        });

                // State 0 marks incomplete information. The label is explicitly cleared otherwise
                // so that recycled rows do not keep it.
                if (item.getState() == 0) {
                    helper.setText(R.id.tv_activity_join_select_un_complete, getString(R.string.activity_info_un_complete));
                }else {
                    helper.setText(R.id.tv_activity_join_select_un_complete, "");
                }

                helper.getView(R.id.fl_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only state-1 members toggle. The image is updated directly without
                        // notifying the adapter, and the flag lives on the bean, so it survives
                        // rebinding. Other states record the position and open the page to
                        // complete details instead.
                        if (item.getState() == 1) {
                            item.setSelect(!item.isSelect());

                            helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon_green : R.mipmap.unchecked_icon_grey);
                            ActivityEventTrackUtils.addParticipants(activityName, item.isSelect() ? "勾选" : "取消勾选");
                        } else {
                            mPosition = position;
                            gotoAddOrEditPage(!isNorMalActivityRype, item);
                            ActivityEventTrackUtils.addParticipants(activityName, "完善资料");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Only the last row shows the add entry; for example, with 3 members position 2
                // shows it. With an empty list no row is bound, so no add entry appears.
                if (position == userInfos.size() - 1) {
                    helper.setViewVisible(R.id.add_group, true);
                    helper.getView(R.id.fl_add_group).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes a null member to the add/edit page.
                            gotoAddOrEditPage(!isNorMalActivityRype, null);
                            ActivityEventTrackUtils.addParticipants(activityName, "添加");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    helper.setViewVisible(R.id.add_group, false);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects ticked members in list order. An empty result shows a toast and keeps
                // the screen open; otherwise the event is posted and the screen finishes.
                List<ActivityApplyMemberBean> selectMember = getSelectMember();
                if (CollectionUtils.hasData(selectMember)) {
                    ActivityApplyDetailEvent activityApplyDetailEvent = new ActivityApplyDetailEvent();
                    activityApplyDetailEvent.actionType = ActivityApplyDetailEvent.ActionType.ChooseApplyMember;
                    activityApplyDetailEvent.applyMemberBean = selectMember;
                    EventBus.getDefault().post(activityApplyDetailEvent);
                    finish();
                } else {
                    ToastUtil.show(mContext, R.string.activity_apply_detail_number_hint);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llSureInfoValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles validity confirmation. Clickability of the confirm button follows this
                // flag, so its listener is ignored while the flag is false.
                if (select_sure_info) {
                    select_sure_info = false;
                    ivCheck.setBackgroundResource(R.drawable.business_uncheck_circle);

                    tvConfirm.setClickable(false);
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(ActivitySelectApplyMemberActivity.this, R.color.common_color_green55));
                } else {
                    select_sure_info = true;
                    ivCheck.setBackgroundResource(R.drawable.business_check_circle);

                    tvConfirm.setClickable(true);
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(ActivitySelectApplyMemberActivity.this, R.color.common_color_green));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The request is asynchronous; the list is filled in onSuccess.
        getApplyMembers();
        EventBus.getDefault().register(this);

        // The validity row appears only for the non-normal type.
        llSureInfoValid.setVisibility(isNorMalActivityRype ? View.GONE : View.VISIBLE);
    }

    private void getApplyMembers() {
        //1为普通模板
        int jyType = isNorMalActivityRype ? 1 : 2;
        AdvancedRetrofitHelper.enqueue(this, apiService.getApplyMember(jyType), new SimpleRetrofitCallback<SimpleListResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ActivityApplyMemberBean>> call, SimpleListResp<ActivityApplyMemberBean> response) {
                super.onSuccess(call, response);
                // Replaces contents rather than reassigning, so the adapter keeps its reference.
                // Preselection is applied before the notify so the first redraw already shows the
                // ticks.
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                rcvActivitySubmitOne.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ActivityApplyMemberBean>> call, String code, String message) {
                // Errors are left to the base callback; userInfos keeps its previous contents.
                super.onError(call, code, message);
            }
        });
    }

    private List<ActivityApplyMemberBean> getSelectMember() {
        List<ActivityApplyMemberBean> list = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).isSelect()) {
                list.add(userInfos.get(i));
            }
        }
        return list;
    }

    /**
     * For each preselected entry, ticks the first state-1 member with an equal join user id, then
     * breaks. State-0 members are never ticked here; for example, preselected id 7 against a list
     * where id 7 has state 0 leaves nothing ticked.
     */
    private void setSelectUser() {
        if (!CollectionUtils.hasData(selectUserList) || !CollectionUtils.hasData(userInfos)) {
            return;
        }

        for (int i = 0; i < selectUserList.size(); i++) {
            for (int i2 = 0; i2 < userInfos.size(); i2++) {
                if (userInfos.get(i2).getState() == 1) {
                    if (selectUserList.get(i).getJoinUserId().equals(userInfos.get(i2).getJoinUserId())) {
                        userInfos.get(i2).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Callers pass !isNorMalActivityRype, so the non-normal type goes to the Dolphin route. A null
     * memberUser is put in the bundle as is.
     */
    private void gotoAddOrEditPage( boolean isDolphinPage, ActivityApplyMemberBean memberUser) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberUser", memberUser);
        if (isDolphinPage) {
            ArouterUtils.startActivity("/uama_neighbour/DolphinAddOrEditActivityJoinMemberActivity", bundle);
        }else {
            ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
        }


    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDataSynEvent(SelectMemberEvent selectMemberEvent) {
        if (selectMemberEvent.actionType == SelectMemberEvent.ActionType.Delete) {//删除
            // Delete removes the row at mPosition, the index recorded when a row was last opened
            // or set through setmPosition.
            userInfos.remove(mPosition);
            adapter.notifyDataSetChanged();
        } else if (selectMemberEvent.actionType == SelectMemberEvent.ActionType.Add) {//新增
            // Add scrolls to the top and inserts the new member ticked at index 1. This needs at
            // least one existing member, since List.add(1, …) on an empty list throws
            // IndexOutOfBoundsException.
            rcvActivitySubmitOne.smoothScrollToPosition(0);
            selectMemberEvent.memberBean.setSelect(true);
            userInfos.add(1, selectMemberEvent.memberBean);
            adapter.notifyDataSetChanged();
        } else if (selectMemberEvent.actionType == SelectMemberEvent.ActionType.Update) {//修改
            // Update swaps the bean at mPosition for the delivered one and ticks it, keeping its
            // place in the list.
            userInfos.remove(mPosition);
            selectMemberEvent.memberBean.setSelect(true);
            userInfos.add(mPosition, selectMemberEvent.memberBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized so this instance stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the shared row index used by later Delete and Update events.
     */
    public static void setmPosition(int mPosition) {
        ActivitySelectApplyMemberActivity.mPosition = mPosition;
    }
}
