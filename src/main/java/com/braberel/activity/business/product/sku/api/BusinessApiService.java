/*
 * Retrofit endpoints for product detail, appraisals, recommended shops, cart operations, SKU data,
 * store serve time and store categories. Each method only builds a Call, and the caller must
 * enqueue or execute it before any request is sent. Most paths come from BusinessApiConstants, but
 * the cart-count and group-order goods paths are written inline. GET and PUT methods send their
 * arguments as query parameters, while the FormUrlEncoded POST methods send theirs as form fields
 * in the body.
 */
package com.braberel.activity.business.product.sku.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.comment.ProductAppraiseCount;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.domain.CategoryBean;
import com.braberel.domain.RecommendShopInfo;
import com.braberel.domain.resp.ShopCartListResp;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ProductModuleInfo;
import com.belvabex.xflc.bean.ShopServeTime;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface BusinessApiService {

    /**
     * The argument named type is sent as the pId query parameter.
     */
    @GET(BusinessApiConstants.getModuleInfo)
    Call<SimpleListResp<ProductModuleInfo>> getProductModuleInfo(@Query("pId") String type);

    @GET(BusinessApiConstants.getProductDetailInfo)
    Call<SimpleResp<ProductDetailInfo>> getProductDetailInfo(@Query("productId") String productId,
                                                             @Query("orderId") String orderId);

    @FormUrlEncoded
    @POST(BusinessApiConstants.getProductAppraiseCount)
    Call<SimpleResp<ProductAppraiseCount>> getProductAppraiseCount(
            @Field("productId") String productId);

    /**
     * Every map entry becomes one form field, so the caller chooses the paging and filter keys and
     * their values.
     */
    @FormUrlEncoded
    @POST(BusinessApiConstants.getProductAppraiseList)
    Call<SimplePagedListResp<ProductComment>> getProductAppraiseList(
            @FieldMap Map<String, Object> param);

    /**
     * The location strings and the paging pair are all sent as query parameters, and the page
     * index goes out under the name curPage.
     */
    @GET(BusinessApiConstants.getRecommendShopList)
    Call<SimplePagedListResp<RecommendShopInfo>> getRecommendShopList(@Query("province") String province,
                                                                      @Query("city") String city, @Query("area") String area, @Query("curPage") int pageIndex, @Query("pageSize") int pageSize);

    @GET(BusinessApiConstants.getProductCartsList)
    Call<SimpleResp<ShopCartListResp>> getProductCartsList();

    /**
     * This PUT carries its data in the query string, not in a body; ids is one string whose
     * separator format is left to the caller.
     */
    @PUT(BusinessApiConstants.deleteProductCarts)
    Call<BaseResp> deleteProductCarts(@Query("deleteAll") boolean deleteAll,
                                      @Query("ids") String ids);

    /**
     * Sends the new count for one product id as productNum; it does not send a delta.
     */
    @PUT(BusinessApiConstants.updateProductCarts)
    Call<BaseResp> updateProductCarts(@Query("productId") String id, @Query("productNum") int num);

    /**
     * Form-encoded, with the quantity sent under the field name itemNum.
     */
    @FormUrlEncoded
    @POST(BusinessApiConstants.addProductCart)
    Call<BaseResp> addProductCart(@Field("productId") String id, @Field("itemNum") int num);

    @GET("/productCarts/getProductCartsCount")
    Call<SimpleResp<ShopCartCount>> getProductCartsCount();

    @GET("/groupOrder/getGroupOrderGoodsInfo")
    Call<SimpleResp<GroupOrderGoodsInfo>> getGroupOrderGoodsInfo(@Query("discountProductId") String productId);

    /**
     * The store id and goods id together select the SkuInfo, which holds the property definitions
     * and one SkuItem per purchasable combination.
     */
    @GET(BusinessApiConstants.getProductSkuInfo)
    Call<SimpleResp<SkuInfo>> getProductSkuInfo(@Query("storeId") String storeId,
                                                @Query("goodsId") String goodsId);

    @GET(BusinessApiConstants.getShopServeTime)
    Call<SimpleListResp<ShopServeTime>> getShopServeTime(@Query("storeId") String storeId);


    @GET(BusinessApiConstants.productTypeList)
    Call<SimpleResp<List<CategoryBean>>> productTypeList(@Query("storeId") String storeId);

}
