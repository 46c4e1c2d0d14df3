/*
 * Declares Retrofit endpoints for service rating and order appraisal. The rating path starts with
 * a slash and resolves against the base URL's host. The serverShu/order paths have no leading
 * slash and resolve under the base URL's path.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The two methods on serverShu/order/appraise differ in encoding: one sends its map as query
 * parameters, the other as a form body.
 */
public interface CommentService {
    /**
     * 服务评分
     */
    @FormUrlEncoded
    @POST("/serverShu/serviceRating")
    Call<SimpleResp> serviceRating(@FieldMap Map<String, String> param);
    /**
     * 获取订单评价数据
     */
    @POST("serverShu/order/appraise")
    Call<SimpleResp<OrderDetailAppraiseBean>> getOrderAppraiseByOrderId(@QueryMap Map<String, String> param);

    /**
     * 获取订单详情
     */
    @POST("serverShu/order/detail")
    Call<SimpleResp<OrderDetailForCommentBean>> getOrderDetailByOrderId(@QueryMap Map<String, String> param);
    /**
     * 评价
     */
    @FormUrlEncoded()
    @POST("serverShu/order/appraise")
    Call<SimpleResp> uploadAppraiseImage(@FieldMap Map<String, String> param);
}
