/*
 * Retrofit interface for the lookups a scanned code or jump can lead to. Each method builds an
 * unexecuted GET Call; a request is sent only when the Call is executed or enqueued, and the body
 * is parsed into a SimpleResp wrapping the named entity.
 */
package com.belvabex.common.event;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with "/", so Retrofit resolves it against the root of the base URL's host and
 * drops any path part of the base URL. Retrofit rejects null keys or values in the QueryMap given
 * to getOtherInfo.
 */
public interface JumpService {

    /**
     * 通过二维码跳转获取其他数据
     *
     * @param userInfoMap
     */
    @GET("/code/pageId")
    Call<SimpleResp<CommonJumpBean>> getOtherInfo(@QueryMap Map<String, String> userInfoMap);

    /**
     * 获取收货地址信息
     *
     * @param addrId
     */
    @GET("/shippingAddress/getShippingAddress")
    Call<SimpleResp<MyReceiverAddress>> getShippingAddress(@Query("addrId") String addrId);

    /***
     * 获取访客详情
     */
    @GET("/visitor/info")
    Call<SimpleResp<PassCodeInfo>> getVisitorInfo(@Query("visitorId") String visitorId);

    /**
     * Looks up one owner asset by id; a null ownerAssetId makes Retrofit leave the query parameter
     * out.
     */
    @GET("/asset/getOwnerAsset")
    Call<SimpleResp<AddressBean>> getOwnerAsset(@Query("ownerAssetId") String ownerAssetId);


    /**
     * 获取资讯详情
     *
     * @param knowledgeId
     */
    @GET("/knowledgeInfo/getKnowledgeInfoDetail")
    Call<SimpleResp<InformationEntity>> getKnowledgeInfo(@Query("knowledgeId") String knowledgeId);
}
