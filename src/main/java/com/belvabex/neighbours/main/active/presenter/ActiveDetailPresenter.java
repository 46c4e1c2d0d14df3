/*
 * Drives the activity detail screen: it fetches the activity, then its first comment page and
 * evaluation info, and pushes each result to the view. Loaded comments accumulate in commentList
 * across pages. The latest page result is kept in pageInfoBean, whose total is later adjusted by
 * local adds and deletes. activityBean is cached from the detail response so that evaluation info
 * and sharing can use it, which makes getContent the expected first call.
 */
package com.belvabex.neighbours.main.active.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class ActiveDetailPresenter extends ActiveDetailContract.Presenter {

    private NeighboursApiService neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);

    /**
     * Last page result of the comment list; null until a comment page carrying one has loaded, and
     * its total is the count shown to the view.
     */
    private PageResult pageInfoBean;
    /**
     * Every comment loaded so far; the same list is handed to the view after each page.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();
    private ActivityBean activityBean;

    @Inject
    public ActiveDetailPresenter() {

    }

    @Override
    public void getContent(final String activityId) {
        // A response without data does nothing at all, so neither comments nor evaluation are
        // requested and onEnd is not called.
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getActivityDetail(activityId), new SimpleRetrofitCallback<SimpleResp<ActivityBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<ActivityBean>> call, SimpleResp<ActivityBean> response) {
                if (response != null && response.getData() != null) {
                    // Cached before getEvaluateInfo is started so its callback can pass the
                    // activity along with the evaluation.
                    activityBean = response.getData();
                    getView().setContentData(response.getData());
                    getComment(true, activityId);
                    getEvaluateInfo(activityId);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ActivityBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                getView().onEnd();
            }

        });

    }

    @Override
    public void getEvaluateInfo(final String activityId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getEvaluateInfo(activityId), new SimpleRetrofitCallback<SimpleResp<EvaluateBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EvaluateBean>> call, SimpleResp<EvaluateBean> response) {
                if (response != null && response.getData() != null) {
                    getView().setEvaluateInfo(activityBean, response.getData());
                }
            }
        });
    }

    @Override
    public void getComment(final boolean isRefresh, String id) {
        // Requests 20 comments per page; the page number comes from getPage in the base class,
        // chosen by whether this is a refresh.
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourCommentList(id, getPage(isRefresh), 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> response) {
                if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                    pageInfoBean = response.getData().getPageResult();

                    // A refresh replaces the list, e.g. 45 loaded comments drop to the 20 of the
                    // new first page; a later page appends, e.g. 20 becomes 40.
                    if (isRefresh) {
                        commentList.clear();
                        commentList.addAll(response.getData().getResultList());
                        refreshTransaction();
                    } else {
                        commentList.addAll(response.getData().getResultList());
                        nextTransaction();
                    }
                    // Without a page result the loaded list size stands in for the total.
                    getView().setCommentData(commentList, pageInfoBean != null ? pageInfoBean.getTotal() : commentList.size());
                    // Further loading is offered only when a page result exists and reports more
                    // pages.
                    getView().setCanLoadMore(pageInfoBean != null && pageInfoBean.isHasMore());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourComment>> call, String code, String msg) {
                getView().onEnd();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                getView().onEnd();
            }
        });

    }

    @Override
    public void delete(final String messageId, final int position) {
        // Deletion runs only after the user confirms the dialog, and the total is lowered only
        // after delComment reports success.
        TipAlertDialog.showTip(mContext, null, null, mContext.getString(R.string.activity_delete_comment_tip), new SuccessListener() {
            @Override
            public void success() {
                NeighbourDetailUtils.delComment(mContext, messageId, new SuccessListener() {
                    @Override
                    public void success() {
                        // Expects a comment page to have loaded so pageInfoBean is set; with a
                        // total of 5 the view is told 4.
                        pageInfoBean.setTotal(pageInfoBean.getTotal() - 1);
                        getView().deleteCommentSuccess(position, pageInfoBean.getTotal());
                    }
                });
            }
        });
    }

    @Override
    public void addComment(NeighbourComment comment) {
        // Only counts the new comment and hands it to the view; nothing is sent here, and the
        // raised total is passed as shareNum, e.g. 7 becomes 8.
        pageInfoBean.setTotal(pageInfoBean.getTotal() + 1);
        getView().addComment(comment, pageInfoBean.getTotal());
    }

    @Override
    public void shareActive(Context context) {
        // Sharing needs the cached activity, so before getContent succeeds the call does nothing.
        if (activityBean != null) {
            ActiveShareManger shareShareManger = new ActiveShareManger();
            H5ShareEntity h5ShareEntity = new H5ShareEntity();
            h5ShareEntity.setUrl(activityBean.getShareUrl());
            h5ShareEntity.setTitle(activityBean.getActivityName());
            h5ShareEntity.setContent(activityBean.getShareContent());
            h5ShareEntity.setImg(activityBean.getActivityPicture());
            shareShareManger.share(context, true, false, true, false, h5ShareEntity);
        }
    }

    @Override
    public void blockUser(final String userId) {
        // Null or empty ids are skipped without a request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.blockUser(userId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The view is checked for null before it is told which user was blocked.
                if (getView() != null) {
                    getView().onBlockUserSuccess(userId);
                }
            }
        });
    }
}
