/*
 * Lists the neighbourhood posts the current user has commented on, fetched 20 per page and held in
 * detailBeanList, which the adapter displays. A refresh asks for page 1 and clears the list only
 * on success, load-more asks for curPage + 1, and curPage follows the server's page result. Like
 * and unlike taps come back through NeighboursPraiseInterface, call the NeighbourDetailUtils
 * helpers and update the tapped item once the call succeeds. EventBus events from other screens
 * keep like counts, comment counts and deletions in step, and a user-blocked event reloads from
 * the start.
 */
package com.belvabex.neighbours.main.interaction;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 邻里-我的互动-我的评论
 */
public class MineCommentFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface {
    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;


    /**
     * The adapter is built on this list, so changing it and calling notifyData is how the screen
     * updates; initialized creates it together with the adapter, and after that it is only cleared
     * and filled.
     */
    private List<NeighbourDetailBean> detailBeanList;
    private NeighboursLastAdapter adapter;
    private NeighboursApiService service;
    /**
     * Last page number the server reported; 0 before any load, so a load-more at that point would
     * ask for page 1.
     */
    private int curPage = 0;

    public static MineCommentFragment newInstance() {
        return new MineCommentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursLastAdapter(getContext(), detailBeanList);
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyComment(false);
            }
        });
        // The empty-state text is two string resources joined by a newline.
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) + "\n" + getString(R.string.interaction_no_data_comment_hint));
        // Starts the first load through the same delayed path as a pull-to-refresh.
        onRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // After the delay given to DelayUtils, shows the refreshing state and loads page 1.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvInteraction.setRefreshing(true);
                getMyComment(true);
            }
        });
    }

    private void getMyComment(final boolean isRefresh) {
        // Refresh always asks for page 1; load-more asks for the page after curPage, so curPage 2
        // gives page 3, and 20 below is the page size.
        int pCurPage = !isRefresh ? curPage + 1 : 1;
        AdvancedRetrofitHelper.enqueue(this,
                service.getMyCommentDynamic(pCurPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                        super.onSuccess(call, resp);
                        PagedBean<NeighbourDetailBean> data = resp.getData();
                        if (data != null) {
                            // Clearing only after a successful response keeps the old items on
                            // screen if a refresh fails.
                            if (isRefresh) {
                                detailBeanList.clear();
                            }
                            detailBeanList.addAll(data.getResultList());
                            PageResult pageResult = data.getPageResult();
                            // When the response has no page result, curPage and the load-more flag
                            // keep their earlier values.
                            if (pageResult != null) {
                                curPage = pageResult.getCurPage();
                                recyclerView.setCanLoadMore(pageResult.isHasMore());
                            }
                            recyclerView.notifyData();
                        }
                        // Runs even when data is null, so the empty state shows whenever the list
                        // ends up with no items.
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        // On failure the list is left as it was; setLoadView only chooses between
                        // showing the content and showing the empty state.
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                        super.onEnd(call);
                        // Ends both the pull-to-refresh and the load-more indicators, whichever
                        // kind of request this was.
                        urvInteraction.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public void neighboursPraise(String neighboursId, final int pos) {
        // The local item changes only after the server call succeeds.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                // pos was captured at tap time, and the list may have shrunk since then through a
                // refresh or delete, so the index is checked before use.
                if (ListUtils.isNotEmpty(detailBeanList) && pos < detailBeanList.size()) {
                    detailBeanList.get(pos).setIsPraised(1);
                    detailBeanList.get(pos).setTopicPraiseNumber(detailBeanList.get(pos).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighboursId, final int pos) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(detailBeanList) && pos < detailBeanList.size()) {
                    // Clamps at zero, so unliking an item whose count reads 0 leaves 0 instead of
                    // -1.
                    int num = detailBeanList.get(pos).getTopicPraiseNumber() - 1;
                    num = num < 0 ? 0 : num;
                    detailBeanList.get(pos).setIsPraised(0);
                    detailBeanList.get(pos).setTopicPraiseNumber(num);
                    recyclerView.notifyData();
                }
            }
        });
    }

    /**
     * Applies a change made on another screen to items with the same neighbour id: a like update
     * copies the status and count and stops at the first match, a delete removes the item, and a
     * comment update copies the comment count. The list is redrawn and the empty state checked
     * afterwards, since a delete can leave the list empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < detailBeanList.size(); i++) {
            if (detailBeanList.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {//点赞或者取消点赞
                    detailBeanList.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {//删除
                    detailBeanList.remove(i);
                } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {//评论
                    detailBeanList.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(detailBeanList)) {
            for (int i = 0; i < detailBeanList.size(); i++) {
                if (detailBeanList.get(i).getNeighborId().equals(event.neighboursId)) {
                    int num = detailBeanList.get(i).getTopicCommentNumber() + 1;
                    detailBeanList.get(i).setTopicCommentNumber(num);
                    recyclerView.notifyData();
                }
            }
        }
    }

    /**
     * Returns early when loadView is null, as it is once the views are unbound; otherwise shows
     * the content if the list has items and the no-data view if it has none.
     */
    private void setLoadView() {
        if (loadView == null) return;
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialized, so events are received until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // Reloads from page 1 after a user is blocked.
        onRefresh();
    }
}
