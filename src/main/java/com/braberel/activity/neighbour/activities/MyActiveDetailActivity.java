/*
 * Shows the detail of one registration, loaded by the "actUserId" extra, together with the list of
 * people who joined it and their approval status. Tapping an approved person opens the QR code
 * screen with that person's join id. When that screen cancels a registration, it posts a
 * Cancel_Apply event; this screen then reloads through getApplyDetail. If the reload finds no
 * record, finish posts All_Cancel_Apply so other listeners learn that the whole registration is
 * gone.
 */
package com.braberel.activity.neighbour.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.UserService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * @Description 我的活动详情界面
 */
public class MyActiveDetailActivity extends BaseActivity {

    @BindView(R.id.tb_activity_apply_detail)
    TitleBar titleBar;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.address)
    LRTextView address;
    @BindView(R.id.project)
    LRTextView project;
    @BindView(R.id.apply_time)
    LRTextView applyTime;
    @BindView(R.id.note)
    LRTextView note;
    @BindView(R.id.uiv_activity_apply_detail)
    UamaImageView uamaImageView;
    @BindView(R.id.rcv_activity_user)
    RecyclerView rcvActivityUser;
    @BindView(R.id.activity_detail_interaction_all)
    LinearLayout allView;

    /**
     * Backing list shared with the list adapter; setData clears and refills it in place.
     */
    private ArrayList<ActivityBean.JoinUser> users;
    /**
     * Latest loaded detail; null before the first load and after a reload that returns no data,
     * which gates onViewClicked and finish.
     */
    private ActivityBean info;
    private String actUserId;

    /**
     * Set once a Cancel_Apply event arrives and never reset while the screen lives.
     */
    private boolean isCancel;
    private UserService service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initialized() {
        // The service must exist before getApplyDetail runs below.
        service = RetrofitManager.createService(UserService.class);
        titleBar.setTitle(R.string.apply_detail);
        actUserId = getIntent().getStringExtra("actUserId");
        users = new ArrayList<>();
        rcvActivityUser.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same users list, so changes made in setData show after
        // notifyDataSetChanged.
        rcvActivityUser.setAdapter(new RecycleCommonAdapter<ActivityBean.JoinUser>(this, users, R.layout.activity_apply_user_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ActivityBean.JoinUser item, int position) {
                setUserData(holder, item, position);
            }
        });
        getApplyDetail();
        // Events are received only after this registration and until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void setUserData(RecycleCommonViewHolder holder, final ActivityBean.JoinUser item, final int position) {
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Reads the status from the list at click time but the join id from the bound
                // item; only approved rows, status 2, open the QR screen.
                if (users.get(position).getApproveStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activeUserId", item.getJoinId());
                    ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
                }
            }
        });
        holder.setText(R.id.username, item.getJoinUserName()).setText(R.id.telphone, item.getJoinUserPhone());
        TextView notPass = (TextView) holder.getView(R.id.not_pass);
        ImageView userQr = (ImageView) holder.getView(R.id.user_qr);
        ImageView arraw = (ImageView) holder.getView(R.id.arraw);
        // 1 shows "to be confirmed", 3 "not passed" and 4 "cancelled" in the label, and each of
        // these hides the QR icon and arrow.
        switch (item.getApproveStatus()) {
            case 1:
                notPass.setText("待确认");
                notPass.setVisibility(View.VISIBLE);
                userQr.setVisibility(View.GONE);
                arraw.setVisibility(View.GONE);
                break;
            case 2:
                // Approved rows hide the label and show the QR icon and arrow instead.
                notPass.setText("已通过");
                notPass.setVisibility(View.GONE);
                userQr.setVisibility(View.VISIBLE);
                arraw.setVisibility(View.VISIBLE);
                break;
            case 3:
                notPass.setText("未通过");
                notPass.setVisibility(View.VISIBLE);
                userQr.setVisibility(View.GONE);
                arraw.setVisibility(View.GONE);
                break;
            case 4:
                notPass.setText("已取消");
                notPass.setVisibility(View.VISIBLE);
                userQr.setVisibility(View.GONE);
                arraw.setVisibility(View.GONE);
                break;
            default:
                // Any other value hides all three and leaves the label with whatever text it held
                // before.
                notPass.setVisibility(View.GONE);
                userQr.setVisibility(View.GONE);
                arraw.setVisibility(View.GONE);
                break;
        }
    }


    private void getApplyDetail() {
        AdvancedRetrofitHelper.enqueue(this, service.getInteractionApplyDetail(actUserId), new SimpleRetrofitCallback<SimpleResp<ActivityBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityBean>> call, SimpleResp<ActivityBean> response) {
                super.onSuccess(call, response);
                // A null response or null data both count as no record.
                ActivityBean bean = response != null ? response.getData() : null;
                if (bean != null) {
                    allView.setVisibility(View.VISIBLE);
                    setData(bean);
                } else {
                    // Clearing info lets finish tell that a reload after a cancel found nothing.
                    info = null;
                    allView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ActivityBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                // A failed refresh keeps earlier content on screen; the body is hidden only when
                // nothing was ever loaded.
                if (info == null) {
                    allView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setData(ActivityBean bean) {
        if (bean == null) return;
        info = bean;
        uamaImageView.setImage(info.getActivityPicture());
        activityName.setText(info.getActivityName());
        address.setTvRight(info.getActivityAddress());
        project.setTvRight(info.getItemName());
        applyTime.setTvRight(info.getItemTime());
        // The note row is shown only when the note has text.
        if (TextUtils.isEmpty(info.getNote())) {
            note.setVisibility(View.GONE);
        } else {
            note.setTvRight(info.getNote());
            note.setVisibility(View.VISIBLE);
        }
        // A null or empty join list leaves the list empty rather than keeping old rows.
        users.clear();
        if (CollectionUtils.hasData(bean.getJoinUsers()))
            users.addAll(bean.getJoinUsers());
        rcvActivityUser.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.activity_name)
    public void onViewClicked() {
        // Does nothing before a detail has loaded.
        if (info == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("ActivityId", info.getActivityId());
        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
    }

    @Subscribe
    public void changeApplyStatus(ActivityQREvent event) {
        // Other event types are ignored.
        if (event.type == ActivityQREvent.ActionType.Cancel_Apply) {
            isCancel = true;
            getApplyDetail();
        }
    }

    @Override
    public void finish() {
        // Example: a cancel on the QR screen sets isCancel and reloads; if the reload returns no
        // data, info is null and closing posts All_Cancel_Apply. If the reload fails instead, info
        // keeps the old detail and no event is sent.
        if (isCancel && info == null) {
            ActivityQREvent event = new ActivityQREvent();
            event.type = ActivityQREvent.ActionType.All_Cancel_Apply;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no more events reach this screen.
        EventBus.getDefault().unregister(this);
    }
}
