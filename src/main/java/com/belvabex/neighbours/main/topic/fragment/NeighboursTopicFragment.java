/*
 * Shows the topic list in a pull-to-refresh recycler view, with NeighborsTopicPresenter fetching
 * the data and handing results back through the view methods. No request is sent until
 * isFirstSelected is set. That happens on the first setFirstSelected call, on any pull-down
 * refresh, or on a community change, reported either by an event or by a static flag checked when
 * the page becomes visible. initialized sets up the layout manager, the refresh listener and the
 * EventBus registration, and onDestroyView undoes the registration.
 */
package com.belvabex.neighbours.main.topic.fragment;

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
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicAdapter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursTopicFragment extends MBaseFragment<NeighboursTopicContract.View, NeighborsTopicPresenter> implements NeighboursTopicContract.View {

    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    NeighboursTopicAdapter adapter;
    /**
     * Gate for request(): while false, a refresh only ends the spinner and nothing is fetched.
     */
    boolean isFirstSelected = false;


    @Override
    public void loadDate(List<NeighboursTopicBean> datas) {
        // The adapter is built once, from the first list; later calls only call notifyData, and
        // the presenter passes its same resultList object each time.
        if (adapter == null) {
            adapter = new NeighboursTopicAdapter(getContext(), datas);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    public static NeighboursTopicFragment newInstance() {
        return new NeighboursTopicFragment();
    }

    @Override
    protected void initInject() {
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
        EventBus.getDefault().register(this);
    }

    public void setFirstSelected() {
        // Returns early when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }

        // Only the first call opens the gate and starts an auto refresh; later calls just end any
        // running refresh.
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
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * 监听下拉刷新事件
     */
    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull always opens the gate, so the pull reaches the presenter even
                // before setFirstSelected was called.
                isFirstSelected = true;
                request();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on becoming visible only if a community change was flagged while the page was
        // away; the flag is cleared first so the reload happens once.
        if (getUserVisibleHint() && ChangeCommunityEvent.isChangeComminityTopicNeibour) {
            ChangeCommunityEvent.isChangeComminityTopicNeibour = false;
            isFirstSelected = true;
            request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
        // Clears the static flag too, so a later visibility change does not fetch the same data
        // again.
        ChangeCommunityEvent.isChangeComminityTopicNeibour = false;
        isFirstSelected = true;
        request();
    }
}
