/*
 * Shows the neighbourhood group tab as a refreshable, paged list whose data the injected presenter
 * fetches and pushes back through the contract's View callbacks. No request reaches the presenter
 * until isFirstSelected is set, either by setFirstSelected or by a refresh, so the initial
 * request(false) in initialized normally only ends the refresh indicator. Community-change and
 * user-blocked events arriving over EventBus, and becoming visible after a community change, start
 * a reload. A scroll listener tracks the deepest 1280-pixel floor reached and reports each new
 * maximum as an exposure event.
 */
package com.belvabex.neighbours.main.group;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邻里-社群
 */
public class NeighboursGroupFragment extends MBaseFragment<NeighboursGroupContract.View, NeighborsGroupPresenter>
        implements NeighboursGroupContract.View {

    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    /**
     * Created on the first loadDate call with that call's list; later calls don't rebind it, so
     * they only redraw what the adapter already holds.
     */
    NeighboursGroupAdapter adapter;
    /**
     * Deepest floor index reported so far; it never decreases, so each floor is reported at most
     * once per fragment instance.
     */
    int topMaxLenth = 0;
    /**
     * Gates request: false until the tab is first selected or refreshed, and once set to true
     * nothing in this class clears it.
     */
    boolean isFirstSelected = false;

    public NeighboursGroupFragment() {
    }

    @Override
    public void loadDate(List<NeighboursGroupBean> neighboursGroupBeanList) {
        if (adapter == null) {
            adapter = new NeighboursGroupAdapter(getContext(), neighboursGroupBeanList);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();

        loadView.loadComplete();
    }


    public static NeighboursGroupFragment newInstance() {
        return new NeighboursGroupFragment();
    }

    @Override
    protected void initInject() {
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
        RefreshLinearLayoutManager refreshLinearLayoutManager = new RefreshLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(refreshLinearLayoutManager);
        // Reattaches an adapter kept from before the view was recreated, since the new
        // RecyclerView starts without one.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        addRefreshListener();
        addLoadMoreListener();
        // Only ends the refresh indicator unless isFirstSelected is already true, for example
        // after the view is recreated, in which case a non-refresh request goes to the presenter.
        request(false);

        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取列表的第一个可见view项
                int lastVisibleItemPosition = refreshLinearLayoutManager.findFirstVisibleItemPosition();
                View firstView = refreshLinearLayoutManager.findViewByPosition(lastVisibleItemPosition);
                if (firstView == null) {
                    return;
                }
                // Rough scroll offset in pixels, assuming all rows share the first visible row's
                // height, split into 1280-pixel floors.
                int position = (lastVisibleItemPosition * firstView.getHeight() - firstView.getTop()) / 1280;
                // Example: first visible row 10, height 300, top -100 gives (3000 + 100) / 1280 =
                // 2, which is reported as floor 3 if 2 beats the previous maximum.
                if (position > topMaxLenth) {
                    topMaxLenth = position;
                    sensorsEvent(topMaxLenth);
                }
            }
        });
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean isLoadMore) {
        recyclerView.setCanLoadMore(isLoadMore);
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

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

    /**
     * Called when this tab is selected: the first call sets isFirstSelected and starts an
     * automatic refresh on the refresh view, and later calls just end any refresh in progress.
     * Returns early when the fragment isn't attached, because the bound views may not exist then.
     */
    public void setFirstSelected() {
        if (!isAdded()) {
            return;
        }

        if (!isFirstSelected) {
            isFirstSelected = !isFirstSelected;
            uamaRefreshView.autoRefresh();
        } else {
            uamaRefreshView.refreshComplete();
        }
    }

    /**
     * Drops requests until isFirstSelected is set, ending the refresh indicator so it doesn't keep
     * spinning with nothing loading.
     */
    private void request(boolean isRefresh) {
        if (!isFirstSelected) {
            uamaRefreshView.refreshComplete();
            return;
        }
        mPresenter.request(isRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The static flag marks a community change this tab has not yet applied; clearing it
        // before refreshing keeps this to one reload per change.
        if (getUserVisibleHint() && ChangeCommunityEvent.isChangeComminityGroupNeibour) {
            ChangeCommunityEvent.isChangeComminityGroupNeibour = false;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
        // Clears the shared flag so the visibility check in setUserVisibleHint doesn't reload a
        // second time for the same change.
        ChangeCommunityEvent.isChangeComminityGroupNeibour = false;
        refresh();
    }

    private void sensorsEvent(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", "邻里");
        map.put("tabName", "邻里-社群");
        // The event counts floors from 1, so floor index 0 is sent as "1".
        map.put("floor", String.valueOf(position + 1));
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // Reloads the list after a user is blocked.
        uamaRefreshView.autoRefresh();
    }
}
