/*
 * Presenter that fetches one patrol record by log id through MessageApiService and passes its
 * data, which may be null, to the attached view's showData.
 */
package com.belvabex.xflc.message.notice.detail;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.xflc.message.api.MessageApiService;

import javax.inject.Inject;

import retrofit2.Call;

public class MessagePatrolPresenter extends MessagePatrolContract.Presenter {
    MessageApiService apiService;

    @Inject
    public MessagePatrolPresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestData(String logId) {
        // The helper receives the view along with the call. Only onSuccess is overridden, so
        // failures fall back to SimpleRetrofitCallback's own behavior and the view receives
        // nothing.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getMessagePatrolDetail(logId), new SimpleRetrofitCallback<SimpleResp<MessagePatrol>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MessagePatrol>> call, SimpleResp<MessagePatrol> resp) {
                // resp.getData() may be null; the activity's showData returns early in that case.
                getView().showData(resp.getData());
            }
        });
    }
}
