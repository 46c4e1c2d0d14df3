/*
 * Loads the paged list of comments and pushes each page into the comment-list view, replacing the
 * list for page one and appending for later pages. requestList sends the request with the page
 * number from getPage and the fixed PAGE_SIZE. On success it hands the page to handleData, then
 * runs refreshTransaction for a first load or nextTransaction for a later one. getNeighbourDetail
 * is a separate request that fetches one neighbour's detail and, if data comes back, asks the view
 * to open that neighbour's page. Both requests show loading at the start and hide it in onEnd.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class CommentListPresenter extends CommentListContract.Presenter {

    /**
     * Supplied through the constructor and used only for the comment-list request; the neighbour
     * request builds its own service.
     */
    private MessageApiService apiService;

    @Inject
    public CommentListPresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(final boolean isFirst) {
        // Only a first-page load shows the loading state, but onEnd hides it after every request,
        // including later pages.
        if (isFirst)
            getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getCommentList(getPage(isFirst), PAGE_SIZE), new SimpleRetrofitCallback<SimplePagedListResp<CommentListItem>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<CommentListItem>> call, SimplePagedListResp<CommentListItem> response) {
                super.onSuccess(call, response);
                // When the body has no data, handleData is skipped and the view is left as it was,
                // but the transaction step below still runs.
                if (response.getData() != null)
                    handleData(response.getData().getResultList(), response.getData().getPageResult());
                // The same flag that chose the page number picks the follow-up: first-page loads
                // refresh, later pages advance.
                if (isFirst)
                    refreshTransaction();
                else
                    nextTransaction();
            }

            @Override
            public void onError(Call<SimplePagedListResp<CommentListItem>> call, String code, String msg) {
                super.onError(call, code, msg);
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<CommentListItem>> call) {
                super.onEnd(call);
                // onEnd runs after success and after error, so the loading state is cleared either
                // way.
                getView().hideLoading();
            }

            @Override
            public void onCanceled() {
                super.onCanceled();
            }
        });
    }

    @Override
    protected void handleData(List<CommentListItem> list, PageResult pageResult) {
        // A null page result updates nothing, not even the load-more flag.
        if (pageResult != null) {
            getView().setCanLoadMore(pageResult.isHasMore());
            // curPage 1 replaces the list, or shows the empty state when the list is null or
            // empty; curPage 2 or higher goes to addData even when that page is empty.
            if (pageResult.getCurPage() == 1) {
                if (null == list || list.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(list);
                }
            } else {
                getView().addData(list);
            }
        }
    }

    @Override
    protected void getNeighbourDetail(final String neighbourId) {
        getView().showLoading();
        // Builds a NeighboursApiService from RetrofitManager instead of using the injected message
        // service.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(NeighboursApiService.class).getNeighbourDetail(neighbourId), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> response) {
                // The fetched detail is only checked for data and is not passed on; the view gets
                // just the id it was called with.
                if (response != null && response.getData() != null) {
                    getView().goNeighbourDetail(neighbourId);
                }
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }
}
