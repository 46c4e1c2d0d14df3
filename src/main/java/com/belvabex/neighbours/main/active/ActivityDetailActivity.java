/*
 * Shows one community event with its comments. initialized reads the ActivityId extra, wires the
 * views, builds a comment adapter whose header is the ActivityHeaderHolder view, registers with
 * EventBus and triggers the first load. The presenter answers through the
 * ActiveDetailContract.View methods: setContentData stores the event and adds the share action,
 * setCommentData replaces the list, and addComment and deleteCommentSuccess edit it in place, each
 * also updating the header's comment count. The comments list is shared between the adapter and
 * these callbacks, so it is always mutated rather than replaced. onDestroy unregisters from
 * EventBus and clears the header's web view.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a community event (extra ActivityId): the event page as header, its comments below,
 * share in the title bar and the sign-up button at the bottom.
 */
public class ActivityDetailActivity extends MBaseActivity<ActiveDetailContract.View, ActiveDetailPresenter> implements ActiveDetailContract.View, UamaRefreshView.OnRefreshListener {
    private TitleBar titleBar;
    private UamaRefreshView refreshView;
    private RefreshRecyclerView commentRecycler;
    private TextView tvJoin;

    private ActivityHeaderHolder headerHolder;
    /**
     * The same list instance is handed to the adapter at construction; callbacks change it in
     * place and then call notifyData, so assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<NeighbourComment> comments;
    /**
     * Null until setContentData runs; the join button ignores taps while it is null.
     */
    private ActivityBean activityBean;
    /**
     * Comes from the ActivityId extra; when it is absent, onRefresh returns at once and nothing is
     * requested.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_activity_detail_activity;
    }

    @Override
    protected void initInject() {
        DaggerActivityDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra("ActivityId");
        titleBar = findViewById(R.id.tb_activity_detail);
        refreshView = findViewById(R.id.uiv_activity_detail);
        commentRecycler = findViewById(R.id.rrv_activity_detail_comment);
        tvJoin = findViewById(R.id.tv_activity_detail_join);
        titleBar.customStyleWithLeft(this, getString(R.string.neighbour_activity_detail_title));
        refreshView.addOnRefreshListener(this);

        comments = new ArrayList<>();
        commentRecycler.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The header is built before the adapter so that its view can be set as the adapter header
        // below.
        headerHolder = new ActivityHeaderHolder(this, commentRecycler, activityId);
        RecycleCommonAdapter<NeighbourComment> adapter = new RecycleCommonAdapter<NeighbourComment>(this, comments, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, NeighbourComment item, int position) {
                holder.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(item.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, item.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, item.getInTimeTag());
                // A comment with no target user shows its plain content; a reply formats the
                // target's name before the content, so target A and content hi fill the reply
                // pattern with A and hi.
                if (TextUtils.isEmpty(item.getToUserId())) {
                    holder.setText(R.id.neighbour_detail_comment_content, item.getMsgContent());
                } else {
                    holder.setText(R.id.neighbour_detail_comment_content, String.format("回复%s：%s", item.getToUserName(), item.getMsgContent()));
                }
            }
        };
        adapter.setHeaderView(headerHolder.getView());
        commentRecycler.setAdapter(adapter);
        // Scrolling to the end asks the presenter for more comments of the same event, passing
        // false to getComment; results return through the View callbacks.
        commentRecycler.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getComment(false, activityId);
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no event loaded yet the tap does nothing, so sign-up is never opened
                // without an id.
                if (activityBean == null) {
                    return;
                }
                // The sign-up screen, opened by its router path, receives the loaded event's id,
                // name and end-time tag.
                Bundle bundle = new Bundle();
                bundle.putString("ActivityId", activityBean.getActivityId());
                bundle.putString("ActivityName", activityBean.getActivityName());
                bundle.putString("EndTimeTag", activityBean.getEndTimeTag());
                ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
            }
        });
        // Registered before the first load so a CommentEvent posted at any point in this screen's
        // life reaches onDataSynEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (activityId == null) {
            return;
        }
        // Asks the presenter for this event's content; results come back through the View
        // callbacks below.
        mPresenter.getContent(activityId);
    }

    @Override
    public void setContentData(ActivityBean activityBean) {
        // Keeps the bean for the join button; the title bar is rebuilt with the share action only
        // at this point, so sharing is not offered before content exists.
        this.activityBean = activityBean;
        titleBar.customStyleWithRight(this, getString(R.string.neighbour_activity_detail_title), R.mipmap.dotdotdot_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareActive(mContext);
            }
        });
        headerHolder.setData(activityBean);
    }

    @Override
    public void setCommentData(List<NeighbourComment> data, int total) {
        // Replaces the whole list with the page given, and null data leaves it empty; the header
        // count comes from total, not from the list size.
        comments.clear();
        if (data != null) {
            comments.addAll(data);
        }
        headerHolder.setCommentGroup(total);
        commentRecycler.notifyData();
        commentRecycler.loadMoreComplete();
    }

    @Override
    public void addComment(NeighbourComment comment, int shareNum) {
        // New comments are inserted at the top; shareNum is what the header shows as the comment
        // count.
        comments.add(0, comment);
        headerHolder.setCommentGroup(shareNum);
        commentRecycler.notifyData();
    }

    @Override
    public void deleteCommentSuccess(int position, int totalSize) {
        // position must be a valid index into comments, which holds no header entry; totalSize
        // becomes the header count.
        comments.remove(position);
        headerHolder.setCommentGroup(totalSize);
        commentRecycler.notifyData();
    }

    @Override
    public void onEnd() {
        // Stops both the pull-to-refresh and the load-more indicators, whichever one was running.
        refreshView.refreshComplete();
        commentRecycler.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        commentRecycler.setCanLoadMore(hasMore);
    }

    @Override
    public void setEvaluateInfo(ActivityBean activityBean, EvaluateBean evaluateBean) {
        headerHolder.setEvaluateInfo(activityBean, evaluateBean);
    }

    @Override
    public void onBlockUserSuccess(String userId) {
        // Reloads the screen through the same path as a pull-to-refresh.
        onRefresh();
    }

    /**
     * A comment written on this event (NeighbourCommentActivity with CommentType 2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // Drops events without a comment or for another event; TextUtils.equals treats two nulls
        // as equal, so a null activityId matches a null neighboursId.
        if (commentEvent == null || commentEvent.comment == null || !TextUtils.equals(activityId, commentEvent.neighboursId)) {
            return;
        }
        // The comment goes to the presenter rather than straight into the list.
        mPresenter.addComment(commentEvent.comment);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event arrives during teardown, then clears the header's web view
        // before the base class finishes.
        EventBus.getDefault().unregister(this);
        headerHolder.clearWebView();
        super.onDestroy();
    }
}
