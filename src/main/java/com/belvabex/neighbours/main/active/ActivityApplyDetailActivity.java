/*
 * Collects an event sign-up and sends it with applyActivity. initialized reads the extras, wires
 * the pickers, registers for ActivityApplyDetailEvent and loads the detail. The detail gives the
 * address and the time slots, and each slot holds its own projects. Time and project pickers are
 * opened as a generic list screen that answers with a SimpleListBean, and the member picker
 * answers with a member list. submit requires at least one member, joins their ids, and on success
 * posts ActivityApplySuccessEvent and closes. Changing the time slot always clears the chosen
 * project.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.ActivityApplyProject;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Sign-up form of a community event (extras ActivityId, ActivityName, EndTimeTag): time slot,
 * project, members and a note, sent with applyActivity. The pickers answer through ActivityApplyDetailEvent.
 */
public class ActivityApplyDetailActivity extends BaseActivity {
    private TextView tvName;
    private TextView tvEndTime;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvProject;
    private TextView tvMembers;
    private EditText etNote;

    private NeighboursApiService apiService;
    private String activityId;
    private String activityName;
    /**
     * Null until getDetail succeeds; the time picker and the time event both check it first.
     */
    private ActivityApplyDetail applyDetail;
    private ActivityApplyProject selectTime;
    /**
     * Always a project of selectTime. setSelectTime clears it, so it never points into another
     * slot.
     */
    private SimpleListBean selectProject;
    /**
     * Never null: it starts empty and the member event replaces a null list with an empty one,
     * which submit relies on.
     */
    private List<ActivityApplyMemberBean> selectMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_activity_apply_detail_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        activityId = getIntent().getStringExtra("ActivityId");
        activityName = getIntent().getStringExtra("ActivityName");
        TitleBar titleBar = findViewById(R.id.tb_activity_apply_detail);
        titleBar.customStyleWithLeft(this, getString(R.string.neighbour_activity_apply_title));
        tvName = findViewById(R.id.tv_activity_apply_name);
        tvEndTime = findViewById(R.id.tv_activity_apply_end_time);
        tvAddress = findViewById(R.id.tv_activity_apply_address);
        tvTime = findViewById(R.id.tv_activity_apply_time);
        tvProject = findViewById(R.id.tv_activity_apply_project);
        tvMembers = findViewById(R.id.tv_activity_apply_members);
        etNote = findViewById(R.id.et_activity_apply_note);
        tvName.setText(activityName);
        tvEndTime.setText(getIntent().getStringExtra("EndTimeTag"));

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTime();
            }
        });
        tvProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseProject();
            }
        });
        tvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMembers();
            }
        });
        findViewById(R.id.tv_activity_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Registering happens here and unregistering in onDestroy, so picker answers reach only a
        // live screen.
        EventBus.getDefault().register(this);
        getDetail();
    }

    private void getDetail() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getActivityApplyDetail(activityId), new SimpleRetrofitCallback<SimpleResp<ActivityApplyDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityApplyDetail>> call, SimpleResp<ActivityApplyDetail> response) {
                super.onSuccess(call, response);
                // A null detail leaves the address blank and the pickers inactive until the screen
                // is opened again.
                applyDetail = response.getData();
                if (applyDetail == null) {
                    return;
                }
                tvAddress.setText(applyDetail.getActivityAddress());
                // A single time slot is taken at once.
                if (applyDetail.getItems() != null && applyDetail.getItems().size() == 1) {
                    setSelectTime(applyDetail.getItems().get(0));
                }
            }
        });
    }

    /**
     * A project belongs to one slot, so picking a slot clears it; for example, slot A with project
     * X, then slot B, leaves the project empty.
     */
    private void setSelectTime(ActivityApplyProject time) {
        selectTime = time;
        selectProject = null;
        tvTime.setText(time.getItemTime());
        tvProject.setText("");
    }

    private void chooseTime() {
        if (applyDetail == null || applyDetail.getItems() == null) {
            return;
        }
        // Each slot becomes a bean with id itemTimeId and name itemTime, and the answer is matched
        // back to a slot by that id.
        List<SimpleListBean> list = new ArrayList<>();
        for (ActivityApplyProject item : applyDetail.getItems()) {
            SimpleListBean bean = new SimpleListBean();
            bean.setId(item.getItemTimeId());
            bean.setName(item.getItemTime());
            list.add(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(SelectSimpleStringListActivity.ActionType, ActivityApplyDetailEvent.ActionType.ChooseActivityTime);
        bundle.putSerializable(SelectSimpleStringListActivity.DATA_LIST, (Serializable) list);
        // Passes the current slot id, or an empty id when none is chosen yet.
        bundle.putString(SelectSimpleStringListActivity.SELECT_ITEM, selectTime != null ? selectTime.getItemTimeId() : "");
        bundle.putString(SelectSimpleStringListActivity.TITLE, getString(R.string.neighbour_activity_apply_time));
        ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
    }

    private void chooseProject() {
        // Projects are listed per slot, so a slot has to be chosen first.
        if (selectTime == null) {
            ToastUtil.show(R.string.neighbour_activity_apply_time_hint);
            return;
        }
        List<SimpleListBean> list = new ArrayList<>();
        // A slot with no project details still opens the picker, with an empty list.
        if (selectTime.getItemDetails() != null) {
            for (ActivityApplyProject.Project project : selectTime.getItemDetails()) {
                SimpleListBean bean = new SimpleListBean();
                bean.setId(project.getItemId());
                bean.setName(project.getItemName());
                list.add(bean);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(SelectSimpleStringListActivity.ActionType, ActivityApplyDetailEvent.ActionType.ChooseProjectName);
        bundle.putSerializable(SelectSimpleStringListActivity.DATA_LIST, (Serializable) list);
        bundle.putString(SelectSimpleStringListActivity.SELECT_ITEM, selectProject != null ? selectProject.getId() : "");
        bundle.putString(SelectSimpleStringListActivity.TITLE, getString(R.string.neighbour_activity_apply_project));
        ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
    }

    private void chooseMembers() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ActivitySelectApplyMemberActivity.SelectUser, (Serializable) selectMembers);
        // True unless the detail has loaded and its type equals activity_type_dolphin_project;
        // before the detail loads, it is true.
        bundle.putBoolean("ActivityType", applyDetail == null || applyDetail.getActivityDetailType() != applyDetail.activity_type_dolphin_project);
        bundle.putString("ActivityName", activityName);
        ArouterUtils.startActivity("/uama_neighbour/ActivitySelectApplyMemberActivity", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplyDetailEvent event) {
        if (event.actionType == ActivityApplyDetailEvent.ActionType.ChooseApplyMember) {
            selectMembers = event.applyMemberBean != null ? event.applyMemberBean : new ArrayList<ActivityApplyMemberBean>();
            StringBuilder names = new StringBuilder();
            for (ActivityApplyMemberBean member : selectMembers) {
                if (names.length() > 0) {
                    // Names are joined with "、" and no trailing separator; for example, two
                    // members give "A、B".
                    names.append("、");
                }
                names.append(member.getUserName());
            }
            tvMembers.setText(names.toString());
        } else if (event.actionType == ActivityApplyDetailEvent.ActionType.ChooseActivityTime && applyDetail != null) {
            // Finds the slot with the returned id; setSelectTime also clears the project.
            for (ActivityApplyProject item : applyDetail.getItems()) {
                if (TextUtils.equals(item.getItemTimeId(), event.simpleListBean.getId())) {
                    setSelectTime(item);
                }
            }
        } else if (event.actionType == ActivityApplyDetailEvent.ActionType.ChooseProjectName) {
            // The chosen project is taken as the picker returned it and replaces any earlier
            // choice.
            selectProject = event.simpleListBean;
            tvProject.setText(selectProject.getName());
        }
    }

    private void submit() {
        // Only members are required; a missing time or project is sent as an empty id.
        if (selectMembers.isEmpty()) {
            ToastUtil.show(R.string.activity_apply_detail_number_hint);
            return;
        }
        // Ids are comma-joined in selection order; for example, members 12 and 15 give "12,15".
        StringBuilder joinUserIds = new StringBuilder();
        for (ActivityApplyMemberBean member : selectMembers) {
            if (joinUserIds.length() > 0) {
                joinUserIds.append(",");
            }
            joinUserIds.append(member.getJoinUserId());
        }
        String itemId = selectProject != null ? selectProject.getId() : "";
        String itemTimeId = selectTime != null ? selectTime.getItemTimeId() : "";
        // The note is sent trimmed, so a note of only spaces becomes empty.
        AdvancedRetrofitHelper.enqueue(this, apiService.applyActivity(activityId, itemId, itemTimeId, joinUserIds.toString(), etNote.getText().toString().trim()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(R.string.neighbour_activity_apply_success);
                // Listeners are told about the sign-up before the screen closes.
                EventBus.getDefault().post(new ActivityApplySuccessEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                // On failure the screen stays open with the server's message, so the user can try
                // again.
                ToastUtil.show(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
