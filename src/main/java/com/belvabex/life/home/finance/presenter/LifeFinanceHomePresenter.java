/*
 * Loads the finance home data for the contract's view: the constructor builds the LifeService
 * once, geData enqueues the home query, and the callback forwards the payload to setFinanceData
 * and then reports onEnd when the call ends.
 */
package com.belvabex.life.home.finance.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.life.home.finance.contract.LifeFinanceContract;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeFinanceHomePresenter extends LifeFinanceContract.Presenter {
    LifeService lifeService;
    @Inject
    public LifeFinanceHomePresenter() {
        // The service is created once per presenter and reused for every geData call.
        lifeService = RetrofitManager.createService(LifeService.class);
    }


    @Override
    public void geData() {
        // mContext comes from BasePresenter, so the presenter must already be attached to its view
        // and context before geData runs; getView() is used without a null check.
        AdvancedRetrofitHelper.enqueue(
                mContext, lifeService.queryCommunityBankHome(), new SimpleRetrofitCallback<SimpleResp<LifeFinanceHomeBean>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<LifeFinanceHomeBean>> call, SimpleResp<LifeFinanceHomeBean> response) {
                        getView().setFinanceData(response.getData());
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<LifeFinanceHomeBean>> call) {
                        super.onEnd(call);
                        getView().onEnd();
                    }
                });
    }

    @Override
    protected void cancelCalls() {

    }
}
