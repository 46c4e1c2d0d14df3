/*
 * Relative endpoint paths kept as compile-time constants, so that BusinessApiService can use them
 * inside its Retrofit annotations. Paths with a leading slash resolve against the host root of the
 * base URL, and paths without one resolve against the base URL's own path.
 */
package com.braberel.activity.business.product.sku.api;

public class BusinessApiConstants {

    public static final String getModuleInfo = "/order/getModuleInfo";
    //商品相关
    public static final String getProductDetailInfo = "/shopGoods/getProductDetailInfo";

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path rather than to
     * the host root.
     */
    public static final String getProductAppraiseCount = "serverShu/product/appraiseCount";

    public static final String getProductAppraiseList = "serverShu/product/appraiseList";

    public static final String getRecommendShopList = "/shopGoods/getRecommendStoreInfoList";
    //购物车相关
    public static final String getProductCartsList = "/productCarts/getProductCartsList";

    public static final String deleteProductCarts = "/productCarts/deleteProductCarts";

    public static final String updateProductCarts = "/productCarts/updateProductCartsCount";

    public static final String addProductCart = "/productCarts/addProductCarts";

    public static final String getProductSkuInfo = "/shopGoods/getProductSKUInfo";

    public static final String getShopServeTime = "/shop/store/time";

    public static final String productTypeList = "shop/store/productTypeList";

    public static final String productByCategoryId = "shop/store/productByCategoryId";

}
