/*
 * Fetches the whole topic list in one unpaged call and hands it to the view. On non-empty data the
 * stored list is replaced, not appended. On empty data the no-data view is shown and the old list
 * stays. Both success paths and the error path end with loadComplete, so the view's refresh
 * indicator is stopped whatever the result.
 */
package com.belvabex.neighbours.main.topic.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTopicPresenter extends NeighboursTopicContract.Presenter {
    List<NeighboursTopicBean> resultList = new ArrayList<>();
    /**
     * The API service is created once per presenter, when the field is initialized.
     */
    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighborsTopicPresenter() {

    }


    @Override
    public void request() {
        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getTopicList(),
                new SimpleRetrofitCallback<SimpleListResp<NeighboursTopicBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<NeighboursTopicBean>> call, SimpleListResp<NeighboursTopicBean> response) {
                        super.onSuccess(call, response);
                        try {
                            // Example: a second response of 5 topics after an earlier one of 8
                            // leaves exactly 5 in resultList.
                            if (ListUtils.isNotEmpty(response.getData())) {
                                resultList.clear();
                                resultList.addAll(response.getData());
                                getView().loadDate(resultList);
                            } else {
                                getView().initNoDataView();
                            }
                            getView().loadComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<NeighboursTopicBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                        getView().loadComplete();
                    }
                });
    }


}
