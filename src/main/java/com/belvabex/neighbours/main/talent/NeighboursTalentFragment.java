/*
 * Shows the talent list in a refreshable recycler view and controls when it loads. Loading is
 * gated by isFirstSelected: until that flag is set, request only ends the refresh. A
 * pull-to-refresh, setFirstSelected, becoming visible after the community-change flag was raised,
 * or a ChangeCommunityEvent can each set it. The presenter then calls back loadDate,
 * initNoDataView and loadComplete to update the adapter, the load view and the indicators. The
 * EventBus subscription is registered in initialized and removed in onDestroyView.
 */
package com.belvabex.neighbours.main.talent;

import butterknife.BindView;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursTalentFragment extends MBaseFragment<NeighboursTalentContract.View, NeighborsTalentPresenter> implements NeighboursTalentContract.View {

    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    /**
     * Stays false until the tab is first selected or refreshed; while it is false, request skips
     * the network call.
     */
    boolean isFirstSelected = false;

    NeighboursTalentAdapter adapter;

    public NeighboursTalentFragment() {

    }

    public static NeighboursTalentFragment newInstance() {
        return new NeighboursTalentFragment();
    }

    @Override
    protected void initInject() {
        // request relies on mPresenter, which this injection fills.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
        // Unless isFirstSelected was already set, this call only ends the refresh.
        request();
        // Registered after the first request; onDestroyView unregisters, so each newly created
        // view registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDate(List<NeighboursTalentBean> list) {
        // The adapter is created once per view on the presenter's list, and later loads only notify it.
        if (adapter == null) {
            adapter = new NeighboursTalentAdapter(getContext(),list);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }


    @Override
    public void initNoDataView() {
        // Only the load view changes here; the adapter keeps any rows it already had.
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        // Called on both success and error, so the pull-to-refresh and load-more indicators stop
        // either way.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Setting the flag first lets a manual refresh load data even before the tab was
                // ever selected.
                isFirstSelected = true;
                request();

            }
        });
    }

    /**
     * The first call sets the flag and calls autoRefresh; later calls only end the refresh
     * indicator. Calls made before the fragment is added are ignored and leave the flag false.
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

    private void request() {
        if (!isFirstSelected) {
            uamaRefreshView.refreshComplete();
            return;
        }
        mPresenter.request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so that loadDate builds a new adapter for the recycler view of the next created
        // view.
        adapter = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isChangeComminityTalentNeibour is a static flag shared by all instances; it is reset
        // here so each community change triggers one reload.
        if (getUserVisibleHint() && ChangeCommunityEvent.isChangeComminityTalentNeibour) {
            ChangeCommunityEvent.isChangeComminityTalentNeibour = false;
            isFirstSelected = true;
            request();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {

        // Clears the static flag so that a later visibility change does not reload a second time
        // for the same change.
        ChangeCommunityEvent.isChangeComminityTalentNeibour = false;
        isFirstSelected = true;
        request();

    }

}
