/*
 * Shows one neighbourhood topic with its comments and lets the user like, comment, report, block,
 * delete and chat. initialized reads the topic id from the intent and builds a recycler with
 * NeighbourDetailHeader as its header and comment rows below it. It then registers on EventBus and
 * calls onRefresh, and the presenter answers through the contract callbacks (setContentData,
 * setCommentData, setCanLoadMore, the like results, onEnd). neighbourDetailBean is the shared
 * state: the click and menu handlers return early while it is null, and the like, comment and
 * delete paths change it in place and post NeighbourListActionEvent so the list screen can follow.
 * CommentEvent and UserBlockedEvent arrive on the main thread to insert a new comment, or to close
 * or reload the page, and the topic_glance timer runs from initialized to onDestroy.
 */
package com.belvabex.neighbours.main.detail;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:邻里圈话题详情
 */
public class NeighbourDetailActivity extends MBaseActivity<NeighbourDetailContract.View, NeighbourDetailPresenter> implements NeighbourDetailContract.View, UamaRefreshView.OnRefreshListener {
    /**
     * Intent extra key under which callers pass the topic id; it is read once in initialized.
     */
    public static final String ID = "ID";
    @BindView(R.id.rrv_neighbour_detail_comment)
    RefreshRecyclerView commentRecycler;
    @BindView(R.id.uiv_neighbour_detail)
    UamaRefreshView uivNeighbourDetail;
    @BindView(R.id.iv_prise)
    ImageView ivPrise;
    @BindView(R.id.tv_neighbour_detail_comment)
    TextView tvNeighbourDetailComment;
    @BindView(R.id.tb_neighbour_detail)
    TitleBar tbNeighbourDetail;
    /**
     * Overlay animated on a confirmed like; priseSuccess checks it for null before binding the
     * animation.
     */
    @BindView(R.id.like_anim_view)
    ImageView like_anim_view;

    /**
     * The same list instance is handed to the adapter and afterwards is only changed in place
     * (clear, add, remove), each time followed by notifyData.
     */
    private List<NeighbourComment> neighbourComments;//评论列表
    private NeighbourDetailHeader neighbourDetailHeader;
    /**
     * Topic last delivered by setContentData; it stays null until the first load returns, and the
     * like, comment and delete handlers update its counters and praise list in place before
     * sending it in events.
     */
    private NeighbourDetailBean neighbourDetailBean;
    /**
     * May be null when the extra is missing, in which case onRefresh never requests anything;
     * otherwise it is reused for load-more, like, delete, report and reply requests.
     */
    private String id;//话题ID

    private DurationUtils durationUtils;
    /**
     * Receives postId, title (the topic tag) and communityId each time setContentData runs.
     */
    HashMap<String, String> map = MapUtils.getHashMap();

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_detail_activity;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component declared next to this class and injects this activity into
        // it.
        DaggerNeighbourDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        //统计用户停留在邻里详情页面的时间
        SenSorsUtils.trackTimerStart("topic_glance");
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        id = getIntent().getStringExtra(NeighbourDetailActivity.ID);
        // This activity is the pull-to-refresh listener, so a pull runs the same onRefresh as the
        // first load.
        uivNeighbourDetail.addOnRefreshListener(this);
        neighbourComments = new ArrayList<>();
        //初始化话题详情 及 评论内容
        commentRecycler.setLayoutManager(new RefreshLinearLayoutManager(this));
        commentRecycler.setHasFixedSize(true);
        neighbourDetailHeader = new NeighbourDetailHeader(this, commentRecycler, id);
        // Tapping the author's portrait does nothing before the topic loads or when the post is
        // the user's own; otherwise it opens a menu to report, block or message the author.
        neighbourDetailHeader.setPortraitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (neighbourDetailBean == null)
                    return;
                if (neighbourDetailBean.getIsOwn()){
                    return;
                }
                final String userId = neighbourDetailBean.getUserId();
                final String userName = neighbourDetailBean.getUserName();
                String[] menuItems = {getString(R.string.report_this_user), getString(R.string.block_this_users_message),
                        getString(R.string.neighbour_message)};

                // Positions are handled as 1-based: 1 reports the author with ReportType "2" and
                // SourceType 2, 2 asks for confirmation before blocking, 3 opens a chat with the
                // author's name and id.
                MessageDialog.showBottomMenu(mContext, menuItems, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        switch (itemPosition) {
                            case 1:
                                //举报
                                Bundle bundle = new Bundle();
                                bundle.putString("ReportUser", userName);
                                bundle.putString("ReportUserId", userId);
                                bundle.putString("ReportType", "2");
                                bundle.putInt("SourceType", 2);
                                ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
                                break;
                            case 2:
                                MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.block_dialog_alert_title),
                                        getString(R.string.block_dialog_alert_message),
                                        getString(R.string.block_dialog_alert_note),
                                        getString(R.string.confirm), getString(R.string.cancel),
                                        new MessageDialog.DialogDoubleConfirmClickListener() {
                                            @Override
                                            public void confirm(int result) {
                                                // Only a result of 1 from the double-confirm dialog
                                                // sends the block request; any other result leaves
                                                // things as they are.
                                                if (result == 1) {
                                                    doBlock(userId);
                                                }
                                            }
                                        });
                                break;
                            case 3:
                                Bundle messageBundle = new Bundle();
                                messageBundle.putSerializable("msgName", userName);
                                messageBundle.putSerializable("userId", userId);
                                ArouterUtils.startActivity("/uama_main/ChatActivity", messageBundle);
                                break;
                        }
                    }
                });
            }
        });
        // Each row shows portrait, name, time tag and content; a comment with a non-empty toUserId
        // is rendered as a reply whose target name is coloured.
        RecycleCommonAdapter<NeighbourComment> adapter = new RecycleCommonAdapter<NeighbourComment>(this, neighbourComments, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final NeighbourComment item, final int position) {
                holder.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(item.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, item.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, item.getInTimeTag());
                if (TextUtils.isEmpty(item.getToUserId())) {
                    holder.setText(R.id.neighbour_detail_comment_content, item.getMsgContent());
                } else {
                    // The 回复 prefix is two characters, so the target name starts at index 2; for a
                    // name of length 3 the coloured span runs from 2 to 5, end exclusive.
                    String mContent = String.format("回复%s：%s", item.getToUserName(), item.getMsgContent());
                    SpannableStringBuilder style = new SpannableStringBuilder(mContent);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NeighbourDetailActivity.this, R.color.common_color_main)), 2, item.getToUserName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView mtextview = (TextView) holder.getView(R.id.neighbour_detail_comment_content);
                    mtextview.setText(style);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The bound position is passed on so a later delete can remove this
                        // comment from the list by index.
                        setCommentClick(item, position);
                    }
                });
            }
        };
        // The topic header sits before the comment rows, which is why onDataSynEvent scrolls to
        // position 1 to reach the newest comment.
        adapter.setHeaderView(neighbourDetailHeader.getView());
        commentRecycler.setAdapter(adapter);
        commentRecycler.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks the presenter for further comments of this topic; results come
                // back through setCommentData and setCanLoadMore, and onEnd stops the indicator.
                mPresenter.getComment(false, id);
            }
        });
        // Registered before the first refresh so CommentEvent and UserBlockedEvent can reach this
        // page; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Without a topic id there is nothing to request, so the refresh indicator is not shown
        // either.
        if (id == null) {
            return;
        }
        // After a 100 ms delay it shows the refresh indicator and requests the topic; onEnd later
        // turns the indicator off.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourDetail.setRefreshing(true);
                mPresenter.getContent(id);
            }
        });
    }

    /**
     * 话题详情
     */
    @Override
    public void setContentData(NeighbourDetailBean neighbourDetailBean) {
        this.neighbourDetailBean = neighbourDetailBean;
        // The title bar gets a three-dot button that opens setRightMenu, whose choices depend on
        // the bean stored just above.
        tbNeighbourDetail.customStyleWithRight(this, this.neighbourDetailBean.getTopicTitle(), R.mipmap.dotdotdot_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightMenu();
            }
        });
        tbNeighbourDetail.setTitle(neighbourDetailBean.getTopicTag());
        // The header renders the topic body, praise list and counts from the same bean this
        // activity later changes.
        neighbourDetailHeader.setHeadData(neighbourDetailBean);
        map.put("postId", id);
        map.put("title", neighbourDetailBean.getTopicTag());
        map.put("communityId", PreferenceUtils.getCommunityId());
    }

    @Override
    public void setCommentData(List<NeighbourComment> data) {
        // Replaces the whole list rather than appending, so each call must carry every comment to
        // show; null or empty data leaves the list empty.
        neighbourComments.clear();
        if (CollectionUtils.hasData(data)) {
            neighbourComments.addAll(data);
        }
        commentRecycler.notifyData();
        // Ends any pending load-more so the next scroll can trigger another one.
        commentRecycler.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        commentRecycler.setCanLoadMore(canLoadMore);
    }

    /**
     * 赞状态
     */
    @Override
    public void setPriseStatus(boolean isPrised) {
        // Liked shows the red icon with the liked text in red; not liked shows the black icon with
        // the plain text in black.
        if (isPrised) {
            ivPrise.setBackgroundResource(R.mipmap.liked_icon_56red);
            tvNeighbourDetailComment.setText(R.string.neighbour_prised);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
        } else {
            ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
            tvNeighbourDetailComment.setText(R.string.neighbour_prise);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }

    @Override
    public void priseSuccess() {
        if (null != like_anim_view) {
            LikeAnimationUtils.bindAnimation(like_anim_view);
        }
        //点赞成功
        neighbourDetailBean.setIsPraised(1);
        setPriseStatus(true);
        addMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() + 1);
        neighbourDetailHeader.priseSuccess(neighbourDetailBean);
        //点赞后的数据修改传递到邻里列表
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = NeighbourListActionEvent.ActionType.UpdatePrise;
        event.detailBean = neighbourDetailBean;
        // UpdatePrise carries the changed bean so the list screen can show the same like state and
        // count.
        EventBus.getDefault().post(event);
    }

    @Override
    public void cancelPriseSuccess() {
        //取消赞成功
        neighbourDetailBean.setIsPraised(0);
        setPriseStatus(false);
        ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
        tvNeighbourDetailComment.setText(R.string.neighbour_prise);
        tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        cancelMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() - 1);
        neighbourDetailHeader.cancelPriseSuccess(neighbourDetailBean);
        //取消赞后的数据修改传递到邻里列表
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = NeighbourListActionEvent.ActionType.UpdatePrise;
        event.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(event);
    }

    /**
     * 拉黑成功
     */
    @Override
    public void onBlockUserSuccess(String userId) {
        ToastUtil.show(R.string.block_success);
        EventBus.getDefault().post(new UserBlockedEvent(userId));

    }

    /**
     * 发表评论后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        if (commentEvent == null || commentEvent.comment == null)
            return;
        neighbourDetailBean.setTopicCommentNumber(neighbourDetailBean.getTopicCommentNumber() + 1);
        neighbourComments.add(0, commentEvent.comment);
        if (neighbourComments.size() > 0) {
            // Position 1 is the first comment row, just below the header.
            commentRecycler.smoothScrollToPosition(1);
        }
        commentRecycler.notifyData();
        neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
    }

    @Override
    public void onEnd() {
        // Called when a request ends, so it stops both the pull-to-refresh and the load-more
        // indicators.
        uivNeighbourDetail.refreshComplete();
        commentRecycler.loadMoreComplete();
    }

    /**
     * 根据权限设置标题右侧菜单
     */
    private void setRightMenu() {
        if (neighbourDetailBean == null)
            return;
        if (neighbourDetailBean.isCanDeleteNeighbour()) {
            if (!neighbourDetailBean.getIsOwn()) {
                MessageDialog.showBottomMenu(NeighbourDetailActivity.this, new String[]{getString(R.string.delete), getString(R.string.neighbour_report_post)}
                        , new MessageDialog.MenuDialogOnItemClickListener() {
                            @Override
                            public void onItemClick(int itemPosition) {
                                switch (itemPosition) {
                                    case 1://删除
                                        deleteNeighbour();
                                        break;
                                    case 2://举报
                                        gotoReport();
                                        break;
                                }
                            }
                        });
            } else {
                MessageDialog.showBottomMenu(NeighbourDetailActivity.this, new String[]{getString(R.string.delete)}
                        , new MessageDialog.MenuDialogOnItemClickListener() {
                            @Override
                            public void onItemClick(int itemPosition) {
                                switch (itemPosition) {
                                    case 1://删除
                                        deleteNeighbour();
                                        break;
                                }
                            }
                        });
            }
        } else {
            MessageDialog.showBottomMenu(NeighbourDetailActivity.this, new String[]{getString(R.string.neighbour_report_post)}
                    , new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            switch (itemPosition) {
                                case 1://举报
                                    gotoReport();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 跳转举报
     */
    private void gotoReport() {
        // Reporting the topic sends ReportType "1" with the topic id and content, unlike the
        // user-report paths, which send "2" with a user id and SourceType.
        Bundle bundle = new Bundle();
        bundle.putString("ReportUser", neighbourDetailBean.getUserName());
        bundle.putString("ReportContent", neighbourDetailBean.getTopicContent());
        bundle.putString("ReportNeighbourId", id);
        bundle.putString("ReportType", "1");
        ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
        sensorsEvent(neighbourDetailBean.getTopicTag(), neighbourDetailBean.getNeighborId(), "举报");
    }

    /**
     * 删除邻里
     */
    private void deleteNeighbour() {
        // Two steps: a confirmation dialog, then the server deletion; only when the deletion
        // succeeds does it post DeleteNeighbour with the bean and close the page.
        TipAlertDialog.showTip(NeighbourDetailActivity.this, null, null, "确定删除？", new SuccessListener() {
            @Override
            public void success() {
                NeighbourDetailUtils.delNeighbour(NeighbourDetailActivity.this, id, new SuccessListener() {
                    @Override
                    public void success() {
                        //删除成功
                        NeighbourListActionEvent event = new NeighbourListActionEvent();
                        event.type = NeighbourListActionEvent.ActionType.DeleteNeighbour;
                        event.detailBean = neighbourDetailBean;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 设置评论的点击事件
     */
    private void setCommentClick(final NeighbourComment neighbourComment, final int position) {
        // Ignored until the topic has loaded or when no comment is given.
        if (neighbourDetailBean == null || neighbourComment == null)
            return;
        // Comments by the current user get copy and delete; anyone else's get report, block, copy,
        // chat and reply.
        if (neighbourComment.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            MessageDialog.showBottomMenu(NeighbourDetailActivity.this, new String[]{getString(R.string.copy), getString(R.string.delete)}
                    , new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            switch (itemPosition) {
                                case 1:
                                    //复制
                                    DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, neighbourComment.getMsgContent());
                                    break;
                                case 2:
                                    //删除
                                    TipAlertDialog.showTip(NeighbourDetailActivity.this, null, null, "确定删除该评论？", new SuccessListener() {
                                        @Override
                                        public void success() {
                                            NeighbourDetailUtils.delComment(NeighbourDetailActivity.this, neighbourComment.getMessageId(), new SuccessListener() {
                                                @Override
                                                public void success() {
                                                    // Removes by the position captured when the row was
                                                    // bound, then lowers the count but clamps it at
                                                    // zero, so 1 becomes 0 and 0 stays 0.
                                                    neighbourComments.remove(position);
                                                    neighbourDetailBean.setTopicCommentNumber(neighbourDetailBean.getTopicCommentNumber() - 1 >= 0 ? neighbourDetailBean.getTopicCommentNumber() - 1 : 0);
                                                    commentRecycler.notifyData();
                                                    neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                        }
                    });
        } else {
            // The order matters: the analytics call below labels the action with
            // menuItems[itemPosition - 1], so positions 1 to 5 map to these entries in this order.
            String[] menuItems = {getString(R.string.report_this_user), getString(R.string.block_this_users_message), getString(R.string.copy),
                    getString(R.string.neighbour_message), getString(R.string.neighbour_reply_hint)};
            MessageDialog.showBottomMenu(NeighbourDetailActivity.this, menuItems, new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            switch (itemPosition) {
                                case 1://举报
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ReportUser", neighbourComment.getUserName());
                                    bundle.putString("ReportUserId", neighbourComment.getUserId());
                                    bundle.putString("ReportType", "2");
                                    bundle.putInt("SourceType", 2);
                                    ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
                                    break;
                                case 2://拉黑
                                    MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.block_dialog_alert_title),
                                            getString(R.string.block_dialog_alert_message),
                                            getString(R.string.block_dialog_alert_note),
                                            getString(R.string.confirm), getString(R.string.cancel),
                                            new MessageDialog.DialogDoubleConfirmClickListener() {
                                                @Override
                                                public void confirm(int result) {
                                                    if (result == 1) {
                                                        // Blocks the comment's author, not the topic's;
                                                        // onUserBlockedEvent therefore reloads the page
                                                        // instead of closing it unless that user also wrote
                                                        // the topic.
                                                        doBlock(neighbourComment.getUserId());
                                                    }
                                                }
                                            });
                                    break;
                                case 3://复制
                                    DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, neighbourComment.getMsgContent());
                                    break;
                                case 4://聊天
                                    Bundle messageBundle = new Bundle();
                                    messageBundle.putSerializable("msgName", neighbourComment.getUserName());
                                    messageBundle.putSerializable("userId", neighbourComment.getUserId());
                                    ArouterUtils.startActivity("/uama_main/ChatActivity", messageBundle);
                                    break;
                                case 5://回复评论
                                    // A reply passes the commenter's name and message id; the
                                    // plain comment button passes empty strings for both.
                                    NeighbourDetailUtils.toComment(neighbourDetailBean, neighbourComment.getUserName(), neighbourComment.getMessageId(), id);
                                    break;
                            }
                            // Runs after the switch for every position, including choices that
                            // only open a dialog, so for example position 3 logs the copy label.
                            sensorsCommentEvent(neighbourDetailBean.getNeighborId(), neighbourDetailBean.getTopicContent(), neighbourComment.getMsgContent(), neighbourComment.getMessageId(), menuItems[itemPosition - 1]);
                        }
                    }
            );

        }
    }

    private void doBlock(String userId) {
        // The presenter reports success through onBlockUserSuccess.
        mPresenter.blockUser(userId);
    }

    @OnClick({R.id.ll_neighbour_detail_prise, R.id.ll_neighbour_detail_comment})
    public void onViewClicked(View view) {
        // Both bottom buttons do nothing before the topic loads.
        if (neighbourDetailBean == null)
            return;
        int viewId = view.getId();
        if (viewId == R.id.ll_neighbour_detail_prise) {
            //点赞
            if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
                if (neighbourDetailBean.getIsPraised()) {
                    mPresenter.cancelPrise(id, "0");
                } else {
                    mPresenter.prise(id, "0");
                }
            } else {
                ToastUtil.show(R.string.neighbour_detail_no_group_praise_permission);
            }
        } else if (viewId == R.id.ll_neighbour_detail_comment) {
            //评论
            NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", id);
            sensorsEvent(neighbourDetailBean.getTopicTag(), neighbourDetailBean.getNeighborId(), "评论");
        }
    }


    private void addMyPrise() {
        // The current user goes to index 0 of the praise list the header draws from, and a like
        // event is logged.
        neighbourDetailBean.getPraiseAnnexs().add(0, DataConstants.getCurrentUser());
        sensorsEvent(neighbourDetailBean.getTopicTag(), neighbourDetailBean.getNeighborId(), "点赞");
    }

    private void cancelMyPrise() {
        // Removes each praise entry whose user id equals the current user's, then logs an unlike
        // event.
        for (int i = 0; i < neighbourDetailBean.getPraiseAnnexs().size(); i++) {
            // Every item in the praise list is a UserInfo.
            if (DataConstants.getCurrentUser().getUserId().equals(neighbourDetailBean.getPraiseAnnexs().get(i).getUserId())) {
                neighbourDetailBean.getPraiseAnnexs().remove(i);
            }
        }
        sensorsEvent(neighbourDetailBean.getTopicTag(), neighbourDetailBean.getNeighborId(), "取消点赞");
    }

    @Override
    public void onDestroy() {
        // Posts UpdateComment with the current bean, which is null if the topic never loaded, so
        // the list screen can pick up changed comment counts when this page closes.
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = NeighbourListActionEvent.ActionType.UpdateComment;
        event.detailBean = neighbourDetailBean;

        EventBus.getDefault().post(event);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //神策数据统计
        if (neighbourDetailBean != null && !TextUtils.isEmpty(neighbourDetailBean.getTopicTag()) && !TextUtils.isEmpty(neighbourDetailBean.getNeighborId())) {
            HashMap<String, String> tracksMap = new HashMap<>();
            tracksMap.put("topicType", neighbourDetailBean.getTopicTag());
            tracksMap.put("topicId", neighbourDetailBean.getNeighborId());
            SenSorsUtils.trackTimerEnd("topic_glance", tracksMap);
        }
    }

    /**
     * Sends a topic_operation event with the topic type, topic id, the operation label and
     * operateArea fixed to 详情.
     */
    private void sensorsEvent(String topicType, String topicId, String operateType) {
        HashMap<String, String> tracksMap = new HashMap<>();
        tracksMap.put("topicType", topicType);
        tracksMap.put("topicId", topicId);
        tracksMap.put("operateType", operateType);
        tracksMap.put("operateArea", "详情");

        SenSorsUtils.onV40MapEvent(mContext, "topic_operation", tracksMap);
    }

    /**
     * Sends a topic_comment_opreation event with the topic id and content, the comment id and
     * content, and the chosen menu label.
     */
    private void sensorsCommentEvent(String topicId, String topicContent, String commentContent, String commentId, String operateType) {
        HashMap<String, String> tracksMap = new HashMap<>();
        tracksMap.put("topicId", topicId);
        tracksMap.put("topicContent", topicContent);
        tracksMap.put("commentContent", commentContent);
        tracksMap.put("commentId", commentId);
        tracksMap.put("operateType", operateType);

        SenSorsUtils.onV40MapEvent(mContext, "topic_comment_opreation", tracksMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent userBlockedEvent) {
        // Ignored before the topic loads; if the blocked user wrote the topic the page closes, and
        // any other block reloads the topic.
        if (neighbourDetailBean == null)
            return;
        if (userBlockedEvent.getUserId().equals(neighbourDetailBean.getUserId())) {
            finish();
        } else {
            onRefresh();
        }
    }
}
