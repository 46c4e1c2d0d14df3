/*
 * Retrofit service declaring shared endpoints for focus and card details, adding to the cart and
 * counting it, view and read counters, an OAuth code, sub-community lookup, agreement text and a
 * decoration check. Each method returns an unexecuted Call, whose body is parsed either into a
 * SimpleResp with a typed payload or into a plain BaseResp.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.CardBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ShoppingCartCountResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL.
 * focusDetail turns each map entry into a query parameter, and addShoppingCart sends productId as
 * a form field. The PUT counters send query parameters only, with no body. hasFitmentOrNot puts
 * the int into the path, so 158767 gives /decoration/service/158767.
 */
public interface CommonService {
    /**
     * 查询详情
     *
     * @param params 查询参数
     */
    @GET("/focusInfo/focusDetail")
    Call<SimpleResp<FocusBean>> focusDetail(@QueryMap Map<String, String> params);

    /**
     * 加入购物车
     *
     * @param productId 商品ID
     */
    @FormUrlEncoded
    @POST("/shoppingCart")
    Call<BaseResp> addShoppingCart(@Field("productId") String productId);

    /**
     * 更新浏览次数
     *
     * @param subId 生活服务ID
     * @param subCommunityId 社区ID
     */
    @PUT("/server/subViewCnt")
    Call<BaseResp> updateSubViewCnt(@Query("subId") String subId, @Query("subCommunityId") String subCommunityId);

    /**
     * 更新阅读数
     *
     * @param cardId 卡片ID
     */
    @PUT("/card/read/count")
    Call<BaseResp> updateReadCount(@Query("cardId") String cardId);

    /**
     * 请求授权码
     *
     * @param appId 应用ID
     * @param userId 用户ID
     */
    @GET("/oauth/code/{appId}")
    Call<SimpleResp<String>> requestOauthAction(@Path("appId") String appId, @Query("userId") String userId);

    /**
     * Looks up a sub-community by its code, which is sent as the subCode query parameter: for
     * example, subCode=abc requests /subCommunity/subCommunityInfoByCode?subCode=abc.
     */
    @GET("/subCommunity/subCommunityInfoByCode")
    Call<SimpleResp<IconBean>> getSubCommunityInfoByCode(@Query("subCode") String subCode);

    /**
     * 卡片详情
     */
    @GET("/card/detail")
    Call<SimpleResp<CardBean>> getCardDetail(@Query("cardId") String cardId);

    /**
     * 利用规约
     */
    @GET("/protocol/getThirdPartyAuthProtocol")
    Call<SimpleResp<String>> getServiceUserAgreement(@Query("appId") String appId);

    /**
     * 购物车数量
     */
    @GET("/productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    /**
     * 是否有装修
     */
    @GET("/decoration/service/{roomId}")
    Call<SimpleResp<Boolean>> hasFitmentOrNot(@Path("roomId") int roomId);
}
