/*
 * Loads classroom home data from LifeService.queryEducationHome and passes it to the bound view.
 * The service is built once in the constructor. geData enqueues the call through
 * AdvancedRetrofitHelper with mContext and sends the response data to setClassroomData. When the
 * helper reports that the call has ended, it calls the view's onEnd.
 */
package com.belvabex.life.home.classroom.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.life.home.classroom.contract.LifeClassroomHomeContract;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeClassroomHomePresenter extends LifeClassroomHomeContract.Presenter {

    LifeService lifeService;

    @Inject
    public LifeClassroomHomePresenter() {
        // Created once here and reused for every geData call.
        lifeService = RetrofitManager.createService(LifeService.class);
    }


    @Override
    public void geData() {
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.queryEducationHome(), new SimpleRetrofitCallback<SimpleResp<LifeClassroomHomeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeClassroomHomeBean>> call, SimpleResp<LifeClassroomHomeBean> response) {
                // A null response only skips the data update; the separate onEnd callback below is
                // unaffected.
                if (response == null) {
                    return;
                }
                // The view gets whatever getData returns, which may itself be null.
                getView().setClassroomData(response.getData());
            }

            @Override
            public void onEnd(Call<SimpleResp<LifeClassroomHomeBean>> call) {
                super.onEnd(call);
                // super.onEnd runs first, then the view is told the request is over so it can stop
                // its loading state.
                getView().onEnd();
            }
        });
    }

    @Override
    protected void cancelCalls() {

    }
}
