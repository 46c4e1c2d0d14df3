/*
 * Loads the notice-type list in one unpaged request and sends it to the view, or the empty state
 * when nothing comes back. Loading is shown only on request and always hidden in onEnd.
 */
package com.belvabex.xflc.message.notice;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticePresenter extends NoticeContract.Presenter {
    MessageApiService apiService;

    @Inject
    public NoticePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(final boolean isRefresh) {
        // Only true shows loading; the fragment's pull-to-refresh passes false.
        if (isRefresh)
            getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeTypeList(), new SimpleRetrofitCallback<SimpleListResp<NoticeTypeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NoticeTypeInfo>> call, SimpleListResp<NoticeTypeInfo> response) {
                // A null or empty list shows the empty state, so showData is called only with at
                // least one item.
                if (response.getData() == null || response.getData().size() < 1) {
                    getView().showNoData();
                } else {
                    getView().showData(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<NoticeTypeInfo>> call, String code, String msg) {
                // The error text is shown as a message and the rows already on screen are left
                // unchanged.
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<NoticeTypeInfo>> call) {
                // Runs after success and after error, so the refresh spinner always stops.
                getView().hideLoading();
            }
        });
    }
}
