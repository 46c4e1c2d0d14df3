/*
 * Fetches one page of product comments and passes the result to the list view. requestCommentList
 * builds the query map and queues the call through AdvancedRetrofitHelper with the view. On
 * success it hands the list and the paging info to handleData, which chooses between the empty
 * state, replacing the list and appending to it. The callback captures isFirst, which decides
 * whether refreshTransaction or nextTransaction runs after each successful response.
 */
package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.belvabex.common.entity.ProductComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class ProductCommentListPresenter extends ProductCommentListContract.Presenter {

    BusinessApiService apiService;

    @Inject
    public ProductCommentListPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestCommentList(String productId, String appraiseFilter, boolean isHasWord, final boolean isFirst) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", getPage(isFirst));
        map.put("pageSize", PAGE_SIZE);
        map.put("productId", productId);
        map.put("appraiseFilter", String.valueOf(appraiseFilter));
        // The server receives the flag as the string "1" or "0", not as a boolean.
        map.put("hasWord", isHasWord ? "1" : "0");
        Call<SimplePagedListResp<ProductComment>> call = apiService.getProductAppraiseList(map);
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimplePagedListResp<ProductComment>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductComment>> call, SimplePagedListResp<ProductComment> response) {
                super.onSuccess(call, response);
                getView().hideLoading();
                // With no data in the response, the only view update is hiding the spinner, but
                // the transaction call below still runs.
                if (response.getData() != null)
                    handleData(response.getData().getResultList(), response.getData().getPageResult());
                if (isFirst) {
                    refreshTransaction();
                } else {
                    nextTransaction();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductComment>> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
                // Errors hide the spinner and show a message.
                getView().hideLoading();
                getView().showMessage(message);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductComment>> call) {
                super.onEnd(call);
            }

            @Override
            public void onCanceled() {
                super.onCanceled();
            }
        });
    }

    @Override
    protected void handleData(List<ProductComment> dataBean, PageResult result) {
        // Paging follows the server's curPage, not isFirst. Page 1 with a null or empty list shows
        // the empty state, page 1 with items replaces the list, and any other page appends; for
        // example, curPage 2 goes to addData even if its list is empty. With a null PageResult
        // nothing is shown and load-more is left as it was.
        if (result != null) {
            getView().setCanLoadMore(result.isHasMore());
            if (result.getCurPage() == 1) {
                if (dataBean == null || dataBean.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(dataBean);
                }
            } else {
                getView().addData(dataBean);
            }
        }
    }
}
