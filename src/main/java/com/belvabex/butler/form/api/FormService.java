/*
 * Retrofit interface with three GET endpoints: a sub-type list filtered by code and sub-community,
 * and two time queries that are both parsed into QueryTimeResp.
 */
package com.belvabex.butler.form.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.net.BaseRespCall;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FormService {
    /**
     * Both parameters are sent as query-string values; BaseServePresenter passes its integer code
     * here as a string.
     */
    @GET("/server/querySubType")
    Call<SimpleListResp<BaseServeEntity>> querySubTypeNew(@Query("code") String code, @Query("subCommunityId") String subCommunityId);

    /**
     * 下一步服务时间
     */
    @GET("/server/serverTime/{communityStoreSubjectId}")
    Call<BaseRespCall<QueryTimeResp>> queryTimeNext(@Path("communityStoreSubjectId") String id);

    /**
     * Takes no parameters and uses the same response type as queryTimeNext.
     */
    @GET("/goodsOut/getOutTime")
    Call<BaseRespCall<QueryTimeResp>> getOutTime();
}
