/*
 * Declares a Retrofit GET request that sends the given map as query parameters to the express path
 * and returns a wrapped ExpressMailResp.
 */
package com.belvabex.xflc.express.api;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.net.BaseRespCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ExpressService {

    /**
     * 我的快件(代收薄)
     */
    @GET(ExpressConstants.MY_EXPRESS)
    Call<BaseRespCall<ExpressMailResp>> getMyExpress(@QueryMap Map<String, String> params);
}
