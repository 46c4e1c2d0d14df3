/*
 * Fetches one page of score history for a status filter and pushes it to the view. getMyScoreInfo
 * asks the contract's getPage for the page number and uses the fixed PAGE_SIZE. On success it
 * either replaces the list (refresh) or appends to it (load-more), then decides from the page
 * result whether more can load. Errors only show a message, and loading is hidden at the end in
 * both cases.
 */
package com.belvabex.mine.score.myscore;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineMyScoreInfo;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Loads the score history page by page for one filter: a refresh shows page 1 (or the empty view
 * when it has no rows), a load-more appends the next page.
 */
public class MyScoreListPresenter extends MyScoreListContract.Presenter {
    private ApiService apiService;

    @Inject
    public MyScoreListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMyScoreInfo(String status, final boolean isRefresh) {
        // The isRefresh flag picks the page through getPage, so a refresh and a load-more ask for
        // different pages with the same filter.
        Call<SimplePagedListResp<MineMyScoreInfo>> call = apiService.myScore(status, getPage(isRefresh), PAGE_SIZE);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<MineMyScoreInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MineMyScoreInfo>> call, SimplePagedListResp<MineMyScoreInfo> resp) {
                // The view may have been detached while the request was running, and calling
                // getView then would have no view to update, so the result is dropped.
                if (!isViewAttached()) {
                    return;
                }
                // A response with no data counts as an empty list, so a refresh shows the empty
                // view instead of failing.
                List<MineMyScoreInfo> list = resp.getData() == null ? null : resp.getData().getResultList();
                if (isRefresh) {
                    // refreshTransaction runs only after a successful refresh, so a failed request
                    // never reaches it or nextTransaction.
                    refreshTransaction();
                    if (list == null || list.isEmpty()) {
                        getView().showNoData();
                    } else {
                        getView().setData(list);
                    }
                } else {
                    nextTransaction();
                    // On a load-more the list may be null or empty, and it is passed to addData
                    // without a check.
                    getView().addData(list);
                }
                // Load-more stays on only when data, pageResult and hasMore are all present and
                // true; for example, a missing pageResult turns it off.
                getView().setCanLoadMore(resp.getData() != null && resp.getData().getPageResult() != null
                        && resp.getData().getPageResult().isHasMore());
            }

            @Override
            public void onError(Call<SimplePagedListResp<MineMyScoreInfo>> call, String errorCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessage(errorMessage);
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MineMyScoreInfo>> call) {
                // onEnd, not onSuccess or onError, hides the loading, so the indicator clears
                // however the request ends.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }
}
