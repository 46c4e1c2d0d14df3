/*
 * Shows a server list twenty items a page in one RecyclerView, with each subclass supplying the
 * adapter and the request for one page. initialized builds the views around a single items list
 * and asks for the first page. Load-more and pull-to-refresh both end up in getData, which adds
 * the answer to that list and advances curPage. The adapter and getData share the same list
 * object, so rows change only by changing that list, never by replacing it.
 */
package com.belvabex.life.home;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A full list screen of the life tab, twenty items a page: pull to refresh starts over at page 1,
 * more pages load while the server reports more.
 */
public abstract class LifePagedListActivity<T> extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recyclerView;
    /**
     * Created once in initialized and handed to the adapter, then cleared and appended in place so
     * the adapter always sees the current rows.
     */
    private List<T> items;
    protected LifeService lifeService;
    /**
     * Next page to request, starting at 1.
     */
    private int curPage;

    /**
     * The adapter showing the screen's items.
     */
    protected abstract RecyclerView.Adapter createAdapter(List<T> items);

    /**
     * The request for one page of twenty.
     */
    protected abstract Call<SimplePagedListResp<T>> pageCall(int curPage);

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    protected void initialized() {
        // items, curPage and lifeService are set before the adapter and the first request, because
        // createAdapter takes the list and subclasses' pageCall reads lifeService.
        items = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = findViewById(R.id.urv_life_simple);
        recyclerView = findViewById(R.id.rcv_life_simple);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter(items));
        uamaRefreshView.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, pageCall(curPage), new SimpleRetrofitCallback<SimplePagedListResp<T>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<T>> call, SimplePagedListResp<T> response) {
                // When data is missing, curPage and the rows stay as they were, so the next
                // request asks for the same page again.
                if (response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                // Only the answer to page 1 clears the list, so a refresh replaces the rows while
                // later pages append. Example: after pages 1 and 2 have loaded, curPage is 3; a
                // refresh sets it to 1, its answer clears and refills the list, and curPage
                // becomes 2.
                if (curPage == 1) {
                    items.clear();
                }
                items.addAll(response.getData().getResultList());
                curPage++;
                recyclerView.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                recyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<T>> call) {
                super.onEnd(call);
                uamaRefreshView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getData();
    }
}
