/*
 * Loads the publish labels for the label picker. getLabelList enqueues the label request against
 * mContext, and on success with non-null data it passes the result to the attached view's
 * setLabel. The API service is created once for each presenter instance.
 */
package com.belvabex.neighbours.main.publish;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighboursPublishSelectLabelPresenter extends NeighboursPublishSelectLabelContract.Presenter {

    private NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighboursPublishSelectLabelPresenter() {
    }

    @Override
    protected void getLabelList() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getNeighbourPublishLabel(), new SimpleRetrofitCallback<SimpleResp<NeighbourLabel>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourLabel>> call, SimpleResp<NeighbourLabel> response) {
                // A null response or null data is ignored, so the view keeps whatever it showed
                // before.
                if (response != null && response.getData() != null) {
                    getView().setLabel(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourLabel>> call, String code, String message) {
                // Errors get only the base callback's handling; the view is not told the request
                // failed.
                super.onError(call, code, message);
            }
        });
    }


}
