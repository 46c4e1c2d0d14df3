/*
 * Shows a paged list of inspection records with pull-to-refresh and load-more. Both refresh and
 * load-more go through requestFitmentLog, which asks the service for page curPage with 20 items.
 * On success it appends the results to infos and advances curPage. curPage is the shared cursor:
 * onRefresh resets it to 1, so the next success clears the list first, while load-more reuses
 * whatever value is current. Every outcome ends in loadComplete, which redraws the list and stops
 * both loading indicators.
 */
package com.belvabex.xflc.inspect;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.InspectLogAdapter;
import com.braberel.domain.InspectBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
* @Description: 巡查管家
*/
public class InspectActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {

    private RefreshRecyclerView refreshRecyclerView;
    private UamaRefreshView uamaRefreshView;
    /**
     * Next page to request, starting at 1. It advances only after a successful response with data,
     * so a failed load-more asks for the same page again.
     */
    private int curPage = 1;
    /**
     * Only cleared and appended, never reassigned; this same instance was passed to
     * InspectLogAdapter.
     */
    private List<InspectBean> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.butler_inspect;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this,"巡查管家");

        uamaRefreshView = findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.recycle_view);
        RefreshLinearLayoutManager localLinearLayoutManager = new RefreshLinearLayoutManager(getContext());
        refreshRecyclerView.setLayoutManager(localLinearLayoutManager);
        refreshRecyclerView.setAdapter(new InspectLogAdapter(mContext, infos));

        // Called last, once the refresh listener and the adapter are both set.
        uamaRefreshView.autoRefreshData();
    }

    @Override
    protected void setupViews() {

    }

    /**
     * 请求巡查记录列表
     */
    private void requestFitmentLog() {
        FitmentService service = RetrofitManager.createService(FitmentService.class);

        AdvancedRetrofitHelper.enqueue(this, service.getInspectLogList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<InspectBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<InspectBean>> call, SimplePagedListResp<InspectBean> response) {
                // A response without data leaves the page and the list untouched, but the loading
                // indicators still stop.
                if (response.getData() == null) {
                    loadComplete();
                    return;
                }

                // Clearing only when page 1 arrives keeps the old rows on screen during a
                // pull-to-refresh until new data replaces them. Example: after pages 1 and 2 have
                // loaded, curPage is 3; a refresh sets it to 1, the response clears and refills
                // the list, and curPage becomes 2.
                if(curPage == 1){
                    infos.clear();
                }
                ++curPage;
                // Load-more stays enabled only while the server reports that more pages exist.
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (CollectionUtils.hasData(response.getData().getResultList()))
                    infos.addAll(response.getData().getResultList());

                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<InspectBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);

                loadComplete();
            }
        });
    }

    /**
     * Shared end step for success, missing data and error, so each outcome stops both the refresh
     * and load-more indicators.
     */
    private void loadComplete(){
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestFitmentLog();
    }

    @Override
    public void onLoadMore() {
        requestFitmentLog();
    }
}
