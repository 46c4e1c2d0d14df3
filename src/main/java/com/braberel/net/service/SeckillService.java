package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.domain.SeckillItemBean;
import com.braberel.domain.SeckillTabBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Flash-sale (seckill) endpoints: the time tabs and the products of one tab.
 */
public interface SeckillService {
    /**
     * 秒杀场次，参数 areaCode 等
     */
    @GET("/shopGoods/getSeckillTabs")
    Call<SimpleListResp<SeckillTabBean>> getSeckillTabs(@QueryMap Map<String, String> params);

    /**
     * 某一场次的秒杀商品，参数 discountGroupId
     */
    @GET("/shopGoods/getSeckillProducts")
    Call<SimpleListResp<SeckillItemBean>> getSeckillProducts(@QueryMap Map<String, String> params);
}
