/*
 * Shows the tabloid history as a pull-to-refresh list that loads more on scroll, and reports item
 * clicks as records. initialized sets up the list and adapter over the shared list tabloidBeans,
 * then schedules the first refresh. Refresh and load-more both call the presenter's geData, which
 * answers through setTabloidData, setCanLoadMore and onEnd. These calls use mPresenter, which
 * initInject fills through DaggerTabloidListActivity$$Component.
 */
package com.belvabex.xflc.main.tabloid;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.adapter.TabloidAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabloidListActivity extends SimpleBigTitleActivity<TabloidListContract.View, TabloidListPresenter> implements TabloidListContract.View, UamaRefreshView.OnRefreshListener, TabloidAdapter.OnRecycleItemClickRecordListener {

    @BindView(R.id.rcv_tabloid_list)
    RefreshRecyclerView rcvTabloidList;
    @BindView(R.id.urv_tabloid_list)
    UamaRefreshView urvTabloidList;


    /**
     * This backing list is shared by reference with the adapter. It is changed in place and
     * assigned only in initialized, so the adapter sees every change.
     */
    private List<FocusBean> tabloidBeans;
    private TabloidAdapter tabloidAdapter;
    @Override
    public String getBigTitle() {
        return getString(R.string.tabloid_history);
    }

    @Override
    protected void initialized() {
        tabloidBeans = new ArrayList<>();
        urvTabloidList.addOnRefreshListener(this);
        rcvTabloidList.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The adapter is given tabloidBeans itself, so setTabloidData must clear and refill this
        // list rather than replace it.
        tabloidAdapter = new TabloidAdapter(this, tabloidBeans, R.layout.tabloid_item);
        rcvTabloidList.setAdapter(tabloidAdapter);
        rcvTabloidList.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // false asks the presenter for the next page, which it appends to its accumulated
                // list.
                mPresenter.geData(false);
            }
        });

        // This only schedules the first page load; the request goes out after the delay inside
        // onRefresh.
        onRefresh();
        tabloidAdapter.registRecordListener(this);
    }

    @Override
    protected void initInject() {
        DaggerTabloidListActivity$$Component.create().inject(this);
    }

    @Override
    public void setTabloidData(List<FocusBean> tabloidData) {
        // The presenter passes its whole accumulated list each time, so the view replaces its copy
        // instead of appending. When CollectionUtils.hasData rejects the list, the view is left
        // empty.
        tabloidBeans.clear();
        if (CollectionUtils.hasData(tabloidData)) {
            tabloidBeans.addAll(tabloidData);
        }
        rcvTabloidList.notifyData();
        rcvTabloidList.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        rcvTabloidList.setCanLoadMore(hasMore);
    }

    @Override
    public void onEnd() {
        // Called as each request ends, so both indicators are reset whichever one started the
        // request.
        urvTabloidList.refreshComplete();
        rcvTabloidList.loadMoreComplete();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tabloid_list;
    }

    @Override
    public void onRefresh() {
        // Deferred by 100 ms, likely so the refresh view is laid out before the spinner shows. The
        // request is still sent if the activity has closed by then.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvTabloidList.setRefreshing(true);
                // true restarts from the first page and makes the presenter discard its
                // accumulated items.
                mPresenter.geData(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the activity is destroyed before initialized ran.
        if (tabloidAdapter != null) {
            tabloidAdapter.removeRecordListener();
        }
    }

    @Override
    public void recordClick(FocusBean focusBean) {
        // Only the item's news id is sent; the list is not reloaded afterwards.
        mPresenter.addRecord(focusBean.getNewsId());
    }
}
