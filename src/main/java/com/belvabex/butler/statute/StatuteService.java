/*
 * Retrofit interface that StatuteActivity builds through RetrofitManager.createService; its one
 * GET returns the statute list wrapped in a SimpleListResp.
 */
package com.belvabex.butler.statute;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.neighbours.main.autonomy.AutonomyBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The community's statutes (the same autonomy articles whose detail StatuteWebViewActivity shows).
 */
public interface StatuteService {

    @GET("/autonomy/autonomyList")
    Call<SimpleListResp<AutonomyBean>> getAutonomyList();
}
