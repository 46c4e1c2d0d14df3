/*
 * Loads pages of neighbour posts from the service and drives the view with them, keeping every
 * loaded page in one growing list. request builds the paging parameters (default ones on refresh,
 * the current page otherwise) and enqueues the call. On success with non-null data, a refresh
 * first empties the list and resets the page counter, then dealData appends the page, advances the
 * counter when more pages exist and tells the view what to show. On error the view is only told to
 * stop its loading controls.
 */
package com.belvabex.neighbours.main.last;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.utils.NewPageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsPresenter extends NeighboursContract.Presenter {

    /**
     * Accumulates every page loaded since the last refresh; this same instance is passed to the
     * view each time, so the view always receives the full list, not just the newest page.
     */
    List<NeighbourDetailBean> resultList = new ArrayList<>();
    NeighboursApiService apiService;
    /**
     * Holds the paging position across requests; it is advanced in dealData and reset in
     * isClearData.
     */
    NewPageParamsUtils newPageParamsUtils;

    @Inject
    public NeighborsPresenter() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        newPageParamsUtils = new NewPageParamsUtils();
    }

    /**
     * A refresh asks for the default page parameters; a load-more asks for the page the counter
     * currently points to.
     */
    private Map<String, String> buildParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            newPageParamsUtils.addDefaultPageParams(params);
        } else {
            newPageParamsUtils.addPageParams(params);
        }
        return params;
    }

    @Override
    protected void request(final boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getLastList(buildParams(isRefresh)),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                        super.onSuccess(call, response);

                        try {
                            // With null data nothing reaches the view, not even loadComplete.
                            if (response.getData() != null) {
                                // The old list is cleared only once fresh data has arrived, so the
                                // previous items stay in place until then.
                                if (isRefresh) {
                                    isClearData();
                                }
                                dealData(response.getData());
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        // List and page counter are untouched here, so the next load-more asks for
                        // the same page again.
                        getView().loadComplete();
                    }
                }
        );
    }

    /**
     * Empties the accumulated list and rewinds the page counter so that the next page request
     * starts over.
     */
    public void isClearData() {
        resultList.clear();
        newPageParamsUtils.resetPage();
    }

    public void dealData(PagedBean pagedBean) {
        List<NeighbourDetailBean> resultDatas = pagedBean.getResultList();
        PageResult pageResult = pagedBean.getPageResult();

        // The view learns whether more pages exist before the list itself is updated.
        getView().canloadMore(pageResult.isHasMore());
        // The counter moves only when the server reports more pages, so the last page is never
        // skipped past.
        if (pageResult.isHasMore()) {
            newPageParamsUtils.addPage();
        }

        // New items are appended and the whole list is pushed. For example, with 10 items loaded
        // and a page of 10 more, the view gets 20.
        if (ListUtils.isNotEmpty(resultDatas)) {
            resultList.addAll(resultDatas);
            getView().loadDate(resultList);
        } else if (!ListUtils.isNotEmpty(resultList)) {
            getView().initNoDataView();
        }
        // These two calls run on every successful page, whether items came back or not.
        getView().notifys();
        getView().loadComplete();
    }
}
