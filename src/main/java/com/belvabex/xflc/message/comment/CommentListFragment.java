/*
 * Shows the paged list of comment notices in a pull-to-refresh list and routes taps to the
 * matching neighbour screens. initInject has Dagger set the presenter. initialized then builds the
 * adapter over commentList, wires refresh and load-more to requestList, and loads at once when the
 * isLoadNow argument was true. setData replaces commentList's contents and addData appends to
 * them, each then notifying the list. EventBus registration spans onCreateView to onDestroyView,
 * during which a UserBlockedEvent triggers autoRefresh.
 */
package com.belvabex.xflc.message.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends MBaseFragment<CommentListContract.View, CommentListPresenter> implements CommentListContract.View {
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;
    /**
     * Backing list shared with the adapter. setData, addData and setAllRead change it in place and
     * then notify, so it must not be swapped for a new list after the adapter is created.
     */
    private List<CommentListItem> commentList;

    /**
     * Read from the isLoadNow argument in initialized; it stays false when no arguments were set.
     */
    private boolean isLoadNow;
    /**
     * Optional callback invoked when a row or its reply button is tapped. It may be null, and each
     * call site checks for that.
     */
    CommentItemClickListener itemClickListener;

    public void setCommentItemClickListener(CommentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Drops the callback so later taps no longer reach it; it does nothing when none is set.
     */
    public void removeCommentItemListener() {
        if (this.itemClickListener != null) {
            this.itemClickListener = null;
        }
    }

    /**
     * @param isLoadNow 是否需要立即加载，TRUE：初始化完成后就开始加载数据
     */
    public static CommentListFragment newInstance(boolean isLoadNow) {
        // The flag travels in the arguments Bundle rather than a field, so initialized can read it
        // back, and it survives the system recreating the fragment.
        CommentListFragment result = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLoadNow", isLoadNow);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMLog.d("onCreate----------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view, and with it refreshView, is in place. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // Runs on the main thread because it touches the refresh view directly.
        refreshView.autoRefresh();
    }

    @Override
    protected void initInject() {
        // Builds the module's Dagger component and injects this fragment, which sets mPresenter;
        // the presenter calls below rely on this having run.
        DaggerMessageComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    protected void initialized() {
        Bundle param = getArguments();
        if (param != null) {
            isLoadNow = param.getBoolean("isLoadNow");
        }
        commentList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<CommentListItem>(getContext(), commentList, R.layout.message_item_comment_list) {
            @Override
            public void convert(RecycleCommonViewHolder holder, CommentListItem item, int position) {
                // The row view carries its item as a tag, so the row click listener reads the
                // bound item from the clicked view instead of capturing a position.
                holder.itemView.setTag(item);
                UamaImageView iconImg = (UamaImageView) holder.getView(R.id.msg_icon);
                UamaImageView replyImg = (UamaImageView) holder.getView(R.id.msg_reply_img);
                iconImg.setImage(item.getHeadPicName());
                // The reply thumbnail shows only when topicPicture is non-null and non-empty;
                // otherwise it is GONE and takes no space.
                if (item.getTopicPicture() != null && item.getTopicPicture().length() > 0) {
                    replyImg.setImage(item.getTopicPicture());
                    replyImg.setVisibility(View.VISIBLE);
                } else {
                    replyImg.setVisibility(View.GONE);
                }

                holder.setText(R.id.msg_name, item.getUserName());
                holder.setText(R.id.msg_time, item.getUpdateTime());
                holder.setText(R.id.msg_content, item.getMsgContent());
                holder.setText(R.id.msg_reply, item.getMsgTheme());
                ImageView redPiont = (ImageView) holder.getView(R.id.msg_red_piont);
                // Any isRead value other than 1, including 0, shows the unread dot.
                if (item.getIsRead() != 1) {
                    redPiont.setVisibility(View.VISIBLE);
                } else {
                    redPiont.setVisibility(View.GONE);
                }

                TextView replyButton = (TextView) holder.getView(R.id.btn_reply);
                replyButton.setTag(item);
                replyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each early return still calls trackViewOnClick, so the tap is tracked
                        // whichever way the handler exits.
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (ToastUtil.isShowAddressExamineToast(mActivity)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        CommentListItem commentItem = (CommentListItem) v.getTag();
                        if (commentItem == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Marks the item read in place and notifies before navigating, so the
                        // unread dot is already gone when the user comes back.
                        commentItem.setIsRead(1);
                        if (itemClickListener != null){
                            itemClickListener.commentItemClick();
                        }
                        refreshRecyclerView.notifyData();
                        bundle.putString("ToUserName", commentItem.getUserName());
                        bundle.putString("MessageId", commentItem.getMsgId());
                        bundle.putInt("CommentType", commentItem.getMessageType());
                        bundle.putString("NeighbourId", commentItem.getNeighborId());
                        // Opens the reply screen by route, passing the item's user name, message
                        // id, message type and neighbor id in the Bundle.
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentListItem commentItem = (CommentListItem) v.getTag();
                        if (commentItem != null) {
                            if (itemClickListener != null){
                                itemClickListener.commentItemClick();
                            }
                            commentItem.setIsRead(1);
                            refreshRecyclerView.notifyData();
                            // messageType 1 goes through the presenter's getNeighbourDetail. 2
                            // opens the activity detail screen directly, with the neighbor id as
                            // ActivityId. Any other value only marks the row read.
                            if (commentItem.getMessageType() == 1) {
                                mPresenter.getNeighbourDetail(commentItem.getNeighborId());
                            } else if (commentItem.getMessageType() == 2) {
                                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", "ActivityId", commentItem.getNeighborId());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
        // Load-more calls requestList with false, while refresh and lazyLoad pass true.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(false);
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // With isLoadNow false the list stays empty until the host calls lazyLoad.
        if (isLoadNow) {
            lazyLoad();
        }
    }

    private void refresh() {
        // Besides reloading, a refresh posts UpdateNumEvent; lazyLoad reloads without posting it.
        mPresenter.requestList(true);
        postUpdateNumEvent();
    }

    public void lazyLoad() {
        if (!CollectionUtils.hasData(commentList)) {// 只有当这个page没有数据的时候才有必要去加载数据，避免重复加载，影响用户体验
            // The null check means a lazyLoad that arrives before the presenter is injected is
            // skipped rather than crashing.
            if (mPresenter != null) {
                mPresenter.requestList(true);
            }
        }
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_comment_list;
    }
    public void setAllRead() {
        // Flags every loaded item read and redraws. Only rows already in commentList change, so
        // rows loaded later keep the server's value.
        for (CommentListItem item : commentList){
            item.setIsRead(1);
        }
        refreshRecyclerView.notifyData();
    }
    @Override
    public void showNoData() {
        // Hides the list and shows the empty view with the no-comment text and image; setData
        // reverses this when it gets a non-null list.
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(getString(R.string.message_no_comment_tip));
        noDataView.loadCompleteNoData(R.drawable.nodata_message);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void setData(List<CommentListItem> taosBeans) {
        // A null list is ignored, leaving the rows and visibility untouched. An empty list clears
        // the rows but still shows the list rather than the empty view.
        if (taosBeans != null) {
            commentList.clear();
            commentList.addAll(taosBeans);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<CommentListItem> taosBeans) {
        // Appends without clearing and ends the load-more state. With null it returns early, and
        // loadMoreComplete is not called.
        if (taosBeans != null) {
            commentList.addAll(taosBeans);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void goNeighbourDetail(String neighbourId) {
        // A null or empty id is ignored, so no detail screen opens.
        if (!TextUtils.isEmpty(neighbourId)) {
            ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", "ID", neighbourId);
        }
    }
    private void postUpdateNumEvent(){
        EventBus.getDefault().post(new UpdateNumEvent());
    }
    public interface CommentItemClickListener {
        void commentItemClick();
    }
}
