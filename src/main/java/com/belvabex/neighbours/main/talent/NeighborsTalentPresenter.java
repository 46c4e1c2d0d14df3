/*
 * Fetches the talent list from the neighbours API and hands it to the bound view. request enqueues
 * getTalentList through AdvancedRetrofitHelper with the presenter's context. On success, a
 * non-empty result replaces the contents of resultList, which is then passed to loadDate; an empty
 * result shows the no-data view instead. Both the success path and the error path then call
 * loadComplete, which resets the view's refresh state.
 */
package com.belvabex.neighbours.main.talent;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTalentPresenter extends NeighboursTalentContract.Presenter {
    /**
     * The same list instance is reused across requests: it is cleared and refilled, so an adapter
     * built on it sees the new rows after a notify.
     */
    List<NeighboursTalentBean> resultList = new ArrayList<>();
    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighborsTalentPresenter() {

    }

    @Override
    protected void request() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getTalentList(), new SimpleRetrofitCallback<SimpleListResp<NeighboursTalentBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NeighboursTalentBean>> call, SimpleListResp<NeighboursTalentBean> response) {
                super.onSuccess(call, response);
                try {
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
            public void onError(Call<SimpleListResp<NeighboursTalentBean>> call, String errno, String errmsg) {
                super.onError(call, errno, errmsg);
                // On error the rows already shown stay in place; only the refresh and load-more
                // indicators are finished.
                getView().loadComplete();
            }
        });
    }
}
