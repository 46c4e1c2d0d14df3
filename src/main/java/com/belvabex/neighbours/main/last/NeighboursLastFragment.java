/*
 * Shows the newest neighbour posts in a pull-to-refresh list that also loads more pages. Pages
 * come from the injected presenter, which calls back loadDate, canloadMore and loadComplete. The
 * request method sends a call to the presenter only once isFirstSelected is set. EventBus events
 * from other screens change the shared mbeans list in place (praise, comment counts, deletions,
 * new posts) and then redraw it. Praise taps go through NeighbourDetailUtils and update the item
 * only on success. A scroll listener reports each new deepest floor reached as an analytics event.
 */
package com.belvabex.neighbours.main.last;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明: 邻里-最新列表
 */
public class NeighboursLastFragment extends MBaseFragment<NeighboursContract.View, NeighborsPresenter> implements NeighboursContract.View, NeighboursPraiseInterface {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Items shown by the adapter, which the event handlers and praise callbacks read and change by
     * index; loadDate replaces the reference with the presenter's list.
     */
    List<NeighbourDetailBean> mbeans;
    NeighboursLastAdapter adapter;
    /**
     * Deepest floor reported so far; because it starts at 0, floor 0 is never sent and the first
     * event is floor 1, sent as "2".
     */
    int topMaxLenth = 0;
    /**
     * Gate for request; refresh sets it to true before each presenter call, and setFirstSelected
     * sets it at most once.
     */
    boolean isFirstSelected = false;

    public static NeighboursLastFragment newInstance() {
        return new NeighboursLastFragment();
    }

    @Override
    protected void initInject() {
        // Builds the component and injects this fragment, which is how mPresenter gets its value
        // before it is used.
        DaggerNeighboursComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        mbeans = new ArrayList<>();
        final RefreshLinearLayoutManager refreshLinearLayoutManager = new RefreshLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(refreshLinearLayoutManager);
        addRefreshListener();
        addLoadMoreListener();
        // This call starts the spinner, and its refresh listener loads the first page.
        uamaRefreshView.autoRefresh();
        EventBus.getDefault().register(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: first visible position 3, item height 500 and top -200 give totalLength
                // 1500, topLength 1700, and 1700 / 1280 = 1; with topMaxLenth at 0, floor 1 is
                // reported.
                int firstItem = refreshLinearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemView = refreshLinearLayoutManager.findViewByPosition(firstItem);
                if (firstVisibleItemView == null) {
                    return;
                }
                // This estimate assumes every item above the first visible one has that item's
                // height.
                int totalLength = firstItem * firstVisibleItemView.getHeight();
                int topLength = totalLength - firstVisibleItemView.getTop();
                int length = topLength / 1280;
                if (length > topMaxLenth) {
                    topMaxLenth = length;
                    sensorsEvent(topMaxLenth);
                }
            }
        });
    }

    public void setFirstSelected(){
        // Returns without doing anything while the fragment is not attached to an activity.
        if(!isAdded()){
            return;
        }
        if (!isFirstSelected) {
            // Set first, so later selections only stop the spinner.
            isFirstSelected = !isFirstSelected;
            uamaRefreshView.autoRefresh();
        } else {
            uamaRefreshView.refreshComplete();
        }
    }

    /**
     * Stops the spinner instead of calling the presenter before isFirstSelected is set; refresh
     * always sets it first, so only a load-more that comes before any refresh is stopped here.
     */
    private void request(boolean isRefresh) {
        if (!isFirstSelected) {
            uamaRefreshView.refreshComplete();
        } else {
            mPresenter.request(isRefresh);
        }
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        // Ends both the pull-down spinner and the load-more footer, whichever one started the
        // request.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean canloadMore) {
        recyclerView.setCanLoadMore(canloadMore);
    }

    @Override
    public void loadDate(List<NeighbourDetailBean> neighbourBeans) {
        mbeans = neighbourBeans;
        // The adapter is made only on the first page; later pages just notify the list.
        if (adapter == null) {
            adapter = new NeighboursLastAdapter(getContext(), mbeans);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    @Override
    public void notifys() {
        recyclerView.notifyData();
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Sets the gate before requesting, so a pull-down or a programmatic refresh always reaches the
     * presenter and reloads from the first page.
     */
    private void refresh() {
        isFirstSelected = true;
        request(true);
    }

    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                request(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Matches posts by neighbour id. A praise update stops at the first match, while delete
        // and comment updates keep scanning. The list is redrawn once after the loop.
        if (ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                    if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                        mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                        mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                        break;
                    } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {
                        mbeans.remove(i);
                    } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
                        mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                    }
                }
            }
            recyclerView.notifyData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Ignores events with no id or an empty list. Each matching item's comment count goes up
        // by one (4 becomes 5), with a redraw per match.
        if (TextUtils.isEmpty(event.neighboursId) || !ListUtils.isNotEmpty(mbeans)) {
            return;
        }
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                int commentnumber = mbeans.get(i).getTopicCommentNumber() + 1;
                mbeans.get(i).setTopicCommentNumber(commentnumber);
                recyclerView.notifyData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        // New posts go in at the top, so they appear first without a reload.
        mbeans.add(0, event.neighbourDetailBean);
        recyclerView.notifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // Reloads the whole list through the refresh listener so that posts are fetched again.
        uamaRefreshView.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initialized, so the handlers stop once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void neighboursPraise(String position, final int index) {
        try {
            // Only group members may praise; others get a toast. Exceptions from this block, such
            // as an out-of-range index, are caught and printed.
            if (NeighbourDetailUtils.isGroupMember(mbeans.get(index))) {
                NeighbourDetailUtils.praise(mContext, position, "0", new SuccessListener() {
                    @Override
                    public void success() {
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                        // Index and size are checked again because the list can change while the
                        // praise request is pending.
                        if (ListUtils.isNotEmpty(mbeans) && index < mbeans.size()) {
                            mbeans.get(index).setIsPraised(1);
                            mbeans.get(index).setTopicPraiseNumber(mbeans.get(index).getTopicPraiseNumber() + 1);
                            recyclerView.notifyData();
                        }
                    }
                });
            } else {
                ToastUtil.show(R.string.neighbour_detail_no_group_praise_permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void neighboursCancelPraise(String neighoursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighoursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    // The count is clamped so it cannot go below zero: 0 minus 1 gives -1, which
                    // is stored as 0.
                    int count = mbeans.get(position).getTopicPraiseNumber() - 1;
                    count = count < 0 ? 0 : count;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(count);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible and the shared community-change flag is set, the flag is
        // cleared and the list is reloaded, so the reload happens only once.
        if (getUserVisibleHint() && ChangeCommunityEvent.isChangeComminityLastNeibour) {
            ChangeCommunityEvent.isChangeComminityLastNeibour = false;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
        // Clears the shared flag before refreshing, so the next visibility check does not reload a
        // second time.
        ChangeCommunityEvent.isChangeComminityLastNeibour = false;
        refresh();
    }
    private void sensorsEvent(int floor) {
        // Sends the floor plus one, together with fixed page and tab names, under the event
        // "common_floor_exposure".
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", "邻里");
        map.put("tabName", "邻里-最新");
        map.put("floor", String.valueOf(floor + 1));
        SenSorsUtils.onV40MapEvent(mContext,"common_floor_exposure", map);
    }
}
