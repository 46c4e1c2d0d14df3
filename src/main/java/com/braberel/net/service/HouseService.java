/*
 * Declares Retrofit endpoints for community phones and buildings, unit rooms, shipping addresses,
 * areas, and integral products and orders. None of its replies uses the SimpleResp wrapper; each
 * parses into its own response class or BaseResp.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.domain.PhoneGroupBean;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.domain.resp.QueryCommunityNewForCityResp;
import com.braberel.domain.resp.QueryGardenBuildingResp;
import com.belvabex.xflc.bean.UnitRoomInfoResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HouseService {
    @GET("/community/queryCommunityAndTelphone")
    Call<PhoneGroupBean> getPhone();

    @GET("/community/queryGardenBuilding")
    Call<QueryGardenBuildingResp> queryGardenBuilding(@Query("communityId") String communityId, @Query("houseType") String houseType);
    /**
     * Every map entry becomes a query parameter, so callers choose which keys to send.
     */
    @GET("/community/queryUnitRoom")
    Call<UnitRoomInfoResp> queryUnitRoom(@QueryMap Map<String, String> params);

    /**
     * The map becomes a form-encoded body, whereas productBuy posts its map as query parameters.
     */
    @FormUrlEncoded
    @POST("/shippingAddress/updateReceiveAddr")
    Call<BaseResp> updateReceiveAddr(@FieldMap Map<String, String> map);

    @GET("/shippingAddress/getAreaList")
    Call<Area> getAreaList(@Query("superid") String superid);
    @GET("/shippingAddress/queryDetailAreas")
    Call<AreaList> queryDetailAreas(@Query("areaId") String areaId);

    /**
     * The DELETE identifies the address only by the addressId query parameter.
     */
    @DELETE("/shippingAddress/removeReceiveAddr")
    Call<BaseResp> removeReceiveAddr(@Query("addressId") String addressId);

    @GET("/integral/getProductList")
    Call<IntegralProductListResp> getProductList(@QueryMap Map<String, String> map);

    /**
     * productId and orderId below are percent-encoded into their segments, so a '/' inside them
     * does not add a segment.
     */
    @GET("/integral/productDetail/{productId}")
    Call<ExchangeProductDetailResp> productDetail(@Path("productId") String productId);

    /**
     * A POST whose map goes entirely into the URL query, so the request has no form fields.
     */
    @POST("/integral/productBuy")
    Call<BaseResp> productBuy(@QueryMap Map<String, String> param);

    @GET("/integral/orderDetail/{orderId}")
    Call<ExchangeProResp> orderDetail(@Path("orderId") String orderId);
    @GET("/community/queryCommunityNewForCity")
    Call<QueryCommunityNewForCityResp> queryCommunityNewForCity();
}
