/*
 * Retrofit declarations for store, catalogue, comment, cart, order-check and payment endpoints.
 * Each method only describes a request; the returned Call is run and parsed by whoever enqueues
 * it. Paths are relative to the Retrofit base URL, except ewalletPay, which takes its whole
 * address at call time. Most replies come in SimpleResp, SimpleListResp or SimplePagedListResp
 * envelopes, while the two serverTime methods pick BaseCall or BaseRespCall so the same reply can
 * feed different callback types.
 */
package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.BusinessBean;
import com.braberel.domain.CategoryBean;
import com.braberel.domain.GroupBookBean;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.domain.ProductCategory;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.QueryTimeResp;
import com.braberel.domain.resp.ShopCheckResp;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.net.BaseRespCall;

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
import retrofit2.http.Url;

public interface BusinessCircleService {
    /**
     * Looks a store up by a sub-community id placed in the path. It returns the same BusinessBean
     * type as getBusinessInfo, which sends a storeId query instead.
     */
    @GET("/server/subInfo/{subCommunityId}")
    Call<SimpleResp<BusinessBean>> getBusinessInfoOld(@Path("subCommunityId") String subCommunityId);

    /**
     * 商家详情补充
     * @param storeId
     * @return
     */
    @GET("/shop/store/info")
    Call<SimpleResp<BusinessBean>> getBusinessInfo(@Query("storeId") String storeId);

    @GET("/shop/store/productTypeList")
    Call<SimpleListResp<ProductCategory>> getShopCategory(@Query("storeId") String storeId);

    /**
     * The Java parameter name differs from the wire name: the value goes out under the categoryId
     * query key.
     */
    @GET("/goodsCategory/getSectionCategoryByParentId")
    Call<SimpleListResp<CategoryBean>> serviceCategory(@Query("categoryId") String communityser);

    /**
     * Every map entry becomes a query pair, so the caller chooses the paging and filter keys;
     * Retrofit rejects a null key or value in the map. getShopCommentListBulter below works the
     * same way against a different path.
     */
    @GET("/serverShu/store/appraiseList")
    Call<SimplePagedListResp<OnlineShoppingCommentBean>> getShopCommentList(@QueryMap Map<String, String> queryMap);

    /**
     * 管家模式评论列表
     *
     * @param queryMap
     * @return
     */
    @GET("/server/appraiseList")
    Call<SimplePagedListResp<OnlineShoppingCommentBean>> getShopCommentListBulter(@QueryMap Map<String, String> queryMap);


    @GET("/treasure/getMyMoney")
    Call<SimpleResp<String>> getMyMoney();


    /**
     * The payBusiness value fills the path segment and orderIds is sent as a form field; the
     * String payload of the reply is handed back unparsed to the caller.
     */
    @FormUrlEncoded
    @POST("/pay/getWxPayInfo/{payBusiness}")
    Call<SimpleResp<String>> wxPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("/pay/getAlipayInfo/{payBusiness}")
    Call<SimpleResp<String>> aliPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    /**
     * Recharge variant: the path placeholder is specialType but is filled from the payBusiness
     * argument. It sends a single orderId plus orderMoney instead of orderIds.
     */
    @FormUrlEncoded
    @POST("/pay/getAlipayRechargeInfo/{specialType}")
    Call<SimpleResp<String>> aliPayRecharge(@Path("specialType") String payBusiness, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney);

    @FormUrlEncoded
    @POST("/pay/getUnionAlipayPayInfo/{payBusiness}")
    Call<SimpleResp<String>> UnAliPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("/pay/getUnionAlipayRechargeInfo/{specialType}")
    Call<SimpleResp<String>> UnAliPayRecharge(@Path("specialType") String payBusiness, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney);

    @FormUrlEncoded
    @POST("/pay/getCmbInfo/{payBusiness}")
    Call<SimpleResp<String>> cmbPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    /**
     * The request path, not the method name, decides which endpoint is hit; getTLPayInfo below
     * follows the same rule.
     */
    @FormUrlEncoded
    @POST("/pay/getAbcPayInfo/{payBusiness}")
    Call<SimpleResp<String>> getNLPayInfo(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("/pay/getAbcWxPayInfo/{payBusiness}")
    Call<SimpleResp<String>> wxABCPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("/pay/getAllinPayInfo/{payBusiness}")
    Call<SimpleResp<String>> getTLPayInfo(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    @GET("/server/serviceInfo")
    Call<SimpleResp<IconBean>> getServiceInfo(@Query("subId") String subId);

    @FormUrlEncoded
    @POST
    Call<SimpleResp<MoneyPayResultInfo>> ewalletPay(@Url String url,@Field("pwd") String pwd, @Field("orderMoney") String orderMoney, @Field("discountMoney") String discountMoney, @Field("freightMoney") String freightMoney, @Field("orderIds") String orderIds);

    /**
     * The orderId argument is sent under the form key orderIds, as in orderPayByMoney below.
     */
    @FormUrlEncoded
    @POST("/pay/getGroupOrderBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> getGroupOrderBalancePay(@Field("pwd") String pwd, @Field("myMoney") String myMoney, @Field("orderMoney") String orderMoney, @Field("orderIds") String orderId);

    @FormUrlEncoded
    @POST("/pay/getOrderBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> orderPayByMoney(@Field("pwd") String pwd, @Field("myMoney") String myMoney, @Field("orderMoney") String orderMoney, @Field("orderIds") String orderId);

    /**
     * Paging is by curPage and pageSize: for example, curPage 2 with pageSize 10 asks for the
     * second page of ten. sortType passes through unchanged.
     */
    @GET("/shopGoods/getCategoryGoodsList")
    Call<SimplePagedListResp<ProductDetailInfo>> categoryProductsResultList(
            @Query("curPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("categoryId") String categoryId, @Query("sortType") String sortType);

    /**
     * 商家产品列表。
     * @param currentPage
     * @param pageSize
     * @param categoryId
     * @param storeId
     * @return
     */
    @GET("/shop/store/productByCategoryId")
    Call<SimplePagedListResp<ProductDetailInfo>> getProductList(
            @Query("curPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("categoryId") String categoryId, @Query("storeId") String storeId);

    /**
     * Despite its Java name, the third argument is sent as labelId.
     */
    @GET("/shopGoods/getGoodsListByLabel")
    Call<SimplePagedListResp<ProductDetailInfo>> getGoodsListByLabel(
            @Query("curPage") int currentPage, @Query("pageSize") int pageSize,
            @Query("labelId") String categoryId, @Query("sortType") String sortType);

    /**
     * Sends the order description and the total as form fields; the result arrives as a
     * ShopCheckResp.
     */
    @FormUrlEncoded
    @POST("/order/checkParamForNewOrderList")
    Call<SimpleResp<ShopCheckResp>> checkGoodValid(@Field("orderInfo") String orderInfo, @Field("totalMoney") String totalMoney);

    /**
     * This search endpoint and the ones below take a free-form query map, with the same null rules
     * as getShopCommentList.
     */
    @GET("/goods/searchLabelProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchLabelProductsResultList(@QueryMap Map<String, String> queryMap);

    @GET("/goods/getHotSearchList")
    Call<SimpleListResp<String>> getHotSearchList();

    /**
     * Only the BaseResp status envelope comes back, with no payload.
     */
    @FormUrlEncoded
    @POST("/shoppingCart")
    Call<BaseResp> addShoppingCart(@Field("productId") String productId);

    @GET("/goods/searchCategoryProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchCategoryProductsResultList(@QueryMap Map<String, String> queryMap);

    @GET("/goods/searchLifeHomeProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchProductsResultList(@QueryMap Map<String, String> queryMap);

    /**
     * The specialType argument fills the payBusiness path segment, and orderIds goes in the query
     * string of this GET.
     */
    @GET("/pay/getPayStatus/{payBusiness}")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Path("payBusiness") String specialType, @Query("orderIds") String orderIds);

    @GET("/productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    /**
     * A PUT that carries its only argument in the query string rather than in a body.
     */
    @PUT("/pay/updateOrderPayTypeToOffLine")
    Call<BaseResp> updateOrderPayType(@Query("orderIds") String orderIds);

    /**
     * Same endpoint as queryTimeNext. This one wraps the reply in BaseCall, the envelope
     * CustomCallBack requires, while queryTimeNext uses BaseRespCall.
     */
    @GET("/server/serverTime/{communityStoreSubjectId}")
    Call<BaseCall<QueryTimeResp>> queryTime(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    @GET("/server/serverTime/{communityStoreSubjectId}")
    Call<BaseRespCall<QueryTimeResp>> queryTimeNext(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    /**
     * Paged group-buying list filtered by groupId and goodsId.
     */
    @GET("/groupOrder/getGroupBuyingList")
    Call<SimplePagedListResp<GroupBookBean>> getGroupBuyingList(@Query("groupId") String groupId, @Query("goodsId") String goodsId, @Query("curPage") int curPage,
                                                                @Query("pageSize") int pageSize);
}
