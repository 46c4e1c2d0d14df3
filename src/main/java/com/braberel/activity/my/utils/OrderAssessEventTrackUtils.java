/*
 * Reports order reviews as analytics events: one "order_service_assess" event per service rating,
 * and one "order_product_assess" event per reviewed product. Each call fills a fresh map and hands
 * it to SenSorsUtils, so no state is shared between calls.
 */
package com.braberel.activity.my.utils;

import com.braberel.utils.SenSorsUtils;

import java.util.HashMap;

/**
 * 订单评价埋点
 */
public final class OrderAssessEventTrackUtils {

    /**
     * 服务评价埋点
     *
     * @param orderId         订单id
     * @param appraiseQuality 服务质量评分
     * @param appraiseSpeed   服务速度评分
     * @param isAppraiseAgain 是否追评
     */
    public static void serviceAssess(String orderId, int appraiseQuality, int appraiseSpeed, boolean isAppraiseAgain) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("orderId", orderId);
        // The parameters are renamed on the way out: appraiseQuality is sent as serviceQuality and
        // appraiseSpeed as serviceSpeed.
        eventMap.put("serviceQuality", appraiseQuality);
        eventMap.put("serviceSpeed", appraiseSpeed);
        // Stored as a boxed Boolean, so it is reported as true or false rather than as text.
        eventMap.put("isAppraiseAgain", isAppraiseAgain);
        SenSorsUtils.onV40MapEvent("order_service_assess", eventMap);
    }

    /**
     * 商品评价埋点，每个评价的商品一条
     */
    public static void productAssess(String orderId, String productId, String productName, double productPrice,
                                     double productFlashPrice, int productScore, double orderMoneyTotal,
                                     double orderMoneyReal, double orderMoneyDiscount) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("orderId", orderId);
        eventMap.put("productId", productId);
        eventMap.put("productName", productName);
        // Money values are stored as boxed Double and the score as Integer, exactly as passed,
        // with no rounding or formatting.
        eventMap.put("productPrice", productPrice);
        eventMap.put("productFlashPrice", productFlashPrice);
        eventMap.put("productScore", productScore);
        eventMap.put("orderMoneyTotal", orderMoneyTotal);
        eventMap.put("orderMoneyReal", orderMoneyReal);
        eventMap.put("orderMoneyDiscount", orderMoneyDiscount);
        SenSorsUtils.onV40MapEvent("order_product_assess", eventMap);
    }
}
