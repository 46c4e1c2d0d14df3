/*
 * Shows a paged list of neighbour posts from NeighboursApiService.getMyVoteDynamic in a
 * NeighboursTopicListAdapter, and handles that adapter's like and unlike requests through
 * NeighboursPraiseInterface. initialized builds mbeans, the service and the adapter, hooks up
 * refresh and load-more, starts the first load and registers with EventBus. getMyVote fetches 20
 * items per page and either replaces or appends to mbeans, which the adapter reads directly.
 * Praise callbacks and the main-thread event handlers edit items in mbeans in place and then call
 * notifyData, while a UserBlockedEvent reloads from page 1.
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
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineInteractionVoteFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener,
        NeighboursPraiseInterface
{

    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;

    /**
     * Last page number the server reported; it is 0 until the first successful load.
     */
    private int curPage = 0;
    private NeighboursApiService service;
    /**
     * Shared with the adapter and changed in place by loads, praise callbacks and event handlers,
     * never reassigned after initialized.
     */
    private List<NeighbourDetailBean> mbeans;

    private NeighboursTopicListAdapter adapter;

    public static MineInteractionVoteFragment newInstance() {
        return new MineInteractionVoteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        mbeans = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursTopicListAdapter(getContext(), mbeans);
        // Registering this fragment routes the adapter's like and unlike actions to
        // neighboursPraise and neighboursCancelPraise.
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyVote(false);
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) + "\n" + getString(R.string.interaction_no_data_vote_hint));
        onRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // The spinner and the page-1 request both run inside the delayed action, so nothing is
        // fetched until it fires. The first load, pull-to-refresh and UserBlockedEvent all arrive
        // here.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvInteraction.setRefreshing(true);
                getMyVote(true);
            }
        });
    }

    private void getMyVote(boolean isRefresh) {
        // A refresh asks for page 1, and a load-more asks for the next page, e.g. curPage 1
        // requests page 2, always with a page size of 20.
        int page = isRefresh ? 1 : curPage + 1;
        AdvancedRetrofitHelper.enqueue(this, service.getMyVoteDynamic(page, 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                super.onSuccess(call, response);
                PagedBean<NeighbourDetailBean> data = response.getData();
                if (data != null) {
                    // Old items are cleared only on a refresh that returned non-null data, so a
                    // failed refresh keeps the current list.
                    if (isRefresh) {
                        mbeans.clear();
                    }
                    mbeans.addAll(data.getResultList());
                    PageResult pageResult = data.getPageResult();
                    if (pageResult != null) {
                        // Paging state comes from the server's PageResult, and load-more is turned
                        // off once hasMore is false.
                        curPage = pageResult.getCurPage();
                        recyclerView.setCanLoadMore(pageResult.isHasMore());
                    }
                    recyclerView.notifyData();
                }
                // Runs whether or not data arrived, so the empty state matches the list's current
                // contents.
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // Stops both loading indicators, since refresh and load-more requests share this
                // callback.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });

    }

    @Override
    public void neighboursPraise(String neighboursId, final int position)
    {
        // The local item changes only in the success callback, so a failed like leaves the row as
        // it was.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                // The like animation plays on like_anim_view before the list is updated.
                LikeAnimationUtils.bindAnimation(like_anim_view);
                // position was captured when the request started; the bounds check stops a stale
                // index from throwing if the list was refreshed or shortened in the meantime.
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size())
                {
                    mbeans.get(position).setIsPraised(1);
                    mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }


    @Override
    public void neighboursCancelPraise(String neighboursId, final int position)
    {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId,new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size())
                {
                    // The count is clamped at zero, e.g. a count of 0 stays 0 rather than becoming
                    // -1.
                    int number = mbeans.get(position).getTopicPraiseNumber() - 1;
                    number = number < 0 ? 0 : number;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(number);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Matches items by neighbour id. UpdatePrise copies the praise status and count and stops
        // at the first match, DeleteNeighbour removes the item, and UpdateComment copies the
        // comment count.
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                    mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour){
                    mbeans.remove(i);
                } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
                    mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        };
        // After every such event the list is redrawn and the empty state rechecked, whether or not
        // an item matched.
        recyclerView.notifyData();
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // An event with an empty id, or an empty list, is ignored; otherwise each item with that
        // id has its comment count raised by one, e.g. 4 becomes 5.
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                    int number = mbeans.get(i).getTopicCommentNumber() + 1;
                    mbeans.get(i).setTopicCommentNumber(number);
                    recyclerView.notifyData();
                }
            }
        }
    }

    private void setLoadView() {
        // loadView can be null once the bindings are cleared, so late network callbacks return
        // here.
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(mbeans)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initialized.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event){
        onRefresh();
    }
}
