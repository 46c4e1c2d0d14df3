/*
 * Drives the neighbour post detail screen over Retrofit calls queued through a helper bound to
 * mContext. getContent loads the post, pushes it and its like state to the view, and only then
 * starts a refreshing comment load. getComment keeps one comment list across pages: a refresh
 * replaces it, a next-page call appends to it, and the whole list goes to the view each time.
 * prise, cancelPrise and blockUser each fire one request and call a single view callback on
 * success.
 */
package com.belvabex.neighbours.main.detail.presenter;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighbourDetailPresenter extends NeighbourDetailContract.Presenter {
    /**
     * Created once per presenter in the constructor and used by every request below.
     */
    private NeighboursApiService neighboursApiService;
    /**
     * Holds all comment pages loaded so far. The view receives this same list instance on every
     * update.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();

    @Inject
    public NeighbourDetailPresenter() {
        neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
    }

    @Override
    public void getContent(String neighboursId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourDetail(neighboursId), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> response) {
                // With no response or no data, nothing reaches the view and comments are not
                // loaded.
                if (response != null && response.getData() != null) {
                    getView().setContentData(response.getData());
                    getView().setPriseStatus(response.getData().getIsPraised());
                    // Comments load only after the post itself has arrived, always as a refresh
                    // from the first page.
                    getComment(true, neighboursId);
                }
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                // A failed post load ends the view's loading state; no comment request is made.
                getView().onEnd();
            }
        });
    }

    @Override
    public void getComment(final boolean isRefresh, String neighboursId) {
        // Requests 20 comments per page. getPage(isRefresh) from the base presenter chooses which
        // page number is sent.
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourCommentList(neighboursId, getPage(isRefresh), 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> response) {
                if (response != null && response.getData() != null
                        && response.getData().getResultList() != null) {
                    // On refresh the old comments are dropped before adding the new page. For
                    // example, 35 loaded rows followed by a refresh returning 20 leaves 20.
                    if (isRefresh) {
                        commentList.clear();
                        commentList.addAll(response.getData().getResultList());
                        refreshTransaction();
                    } else {
                        // Load-more appends. For example, 20 existing rows plus a page of 20 gives
                        // 40.
                        commentList.addAll(response.getData().getResultList());
                        nextTransaction();
                    }
                    getView().setCommentData(commentList);
                    // More pages are offered only when the server sends a page result that says
                    // hasMore; a missing page result disables load-more.
                    getView().setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                }
            }

            // The error and end callbacks both notify the view, so the loading state is closed on
            // either path.
            @Override
            public void onError(Call<SimplePagedListResp<NeighbourComment>> call, String errCode, String errMessage) {
                getView().onEnd();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                getView().onEnd();
            }
        });
    }


    @Override
    public void prise(String neighboursId, String myUserId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.prise(neighboursId, myUserId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().priseSuccess();
            }
        });
    }

    @Override
    public void cancelPrise(String neighboursId, String myUserId) {
        // Only the post id is sent for unliking.
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.cancelPrise(neighboursId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().cancelPriseSuccess();
            }
        });
    }

    @Override
    public void blockUser(final String userId) {
        // An empty or null id returns at once without a request or a callback.
        if (TextUtils.isEmpty(userId))
            return;
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.blockUser(userId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                getView().onBlockUserSuccess(userId);
            }
        });
    }
}
