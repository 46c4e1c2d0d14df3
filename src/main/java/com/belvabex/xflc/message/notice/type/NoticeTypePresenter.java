/*
 * Fetches notice lists, clears notices, loads notice details and reports read counts and records
 * through MessageApiService, enqueuing each Retrofit call against the View. List requests pick the
 * first or next page through the paged base presenter and pass the page result to handleData,
 * which chooses between the empty view, replacing the list and appending to it. Loading is shown
 * before first-page, clear and detail calls and hidden in their onEnd. Read-count and record calls
 * change nothing on the View.
 */
package com.belvabex.xflc.message.notice.type;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.PageResultBean;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticeTypePresenter extends NoticeTypeContract.Presenter {

    /**
     * Set through the constructor; every server call here goes through it.
     */
    private MessageApiService apiService;

    @Inject
    public NoticeTypePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(final int noticeType, final boolean isFirst) {
        // Only a first-page request shows the spinner; onEnd hides it for both kinds of request.
        if (isFirst) {
            getView().showLoading();
        }
        Call<SimpleResp<NoticeListBean>> call;
        // -1 calls the not-signed list, which takes no type; any other value is sent as a String,
        // e.g. 2 as "2".
        if (noticeType == -1) {
             call = apiService.getNotSignedNoticeList(getPage(isFirst), PAGE_SIZE);
        } else {
            call = apiService.getNoticeList(String.valueOf(noticeType), getPage(isFirst), PAGE_SIZE);
        }
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeListBean>> call, SimpleResp<NoticeListBean> simpleResp) {
                // A response without data skips handleData, and neither refreshTransaction nor
                // nextTransaction runs.
                if (simpleResp.getData() != null) {
                    handleData(simpleResp.getData().getResultListX(), simpleResp.getData().getPageResult());
                    // Runs after the View is updated: refreshTransaction for a first-page request,
                    // nextTransaction for load-more.
                    if (isFirst) {
                        refreshTransaction();
                    } else {
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeListBean>> call, String errorCode, String message) {
                getView().showErrorMessage(message);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeListBean>> call) {
                // Hides the loading state when the call ends.
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void handleData(List<NoticeListItem> data, PageResultBean pageResult) {
        // A null pageResult changes nothing on the View, not even the load-more flag.
        if (pageResult != null) {
            // The hasMore flag is applied before the items are shown.
            getView().setCanLoadMore(pageResult.isHasMore());
            // Page 1 replaces the list: null or 0 items show the empty view, and 3 items replace
            // the old ones. Any other page, e.g. 2, appends, and the View ignores a null list.
            if (pageResult.getCurPage() == 1) {
                if (data == null || data.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(data);
                }
            } else {
                getView().addData(data);
            }
        }
    }

    @Override
    protected void requestCleanNotice(String noticeType) {
        getView().showLoading();
        Call<SimpleResp<Boolean>> call = apiService.clearNotice(noticeType);
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> simpleResp) {
                // Only a true result counts as success; false or null only hides loading.
                if (simpleResp.getData() != null && simpleResp.getData()) {
                    getView().cleanNotice();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String message) {
                getView().showErrorMessage(message);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void requestNoticeDetail(String noticeId, String noticeType) {
        getView().showLoading();
        Call<SimpleResp<NoticeDetail>> call = apiService.getNoticeDetail(noticeId, noticeType,0);
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> simpleResp) {
                super.onSuccess(call, simpleResp);
                // The detail goes to the View even when it is null, and the View ignores null.
                getView().handleNoticeDetail(simpleResp.getData());
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
                getView().showErrorMessage(message);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void addNoticeRedCount(String noticeId, int noticeType) {
        // Fire-and-forget: the callbacks only call SimpleRetrofitCallback's own methods, so
        // neither success nor failure reaches the View.
        Call<BaseResp> addNoticeReadCount = apiService.addNoticeReadCount(noticeId, noticeType);
        AdvancedRetrofitHelper.enqueue(getView(), addNoticeReadCount, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                super.onSuccess(call, baseResp);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    protected void addNoticeRecord(String noticeId, int noticeType) {
        // Follows the same pattern as addNoticeRedCount, but calls the record endpoint.
        Call<BaseResp> call = apiService.addNoticerecord(noticeId, noticeType);
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                super.onSuccess(call, baseResp);

            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                super.onError(call, errorCode, message);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }
}
