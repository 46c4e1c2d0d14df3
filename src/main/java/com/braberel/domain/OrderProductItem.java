/*
 * Carries one appraisable product of an order as read-only data: its order, order-detail and
 * product ids, name and cover image, the same identifying fields OrderProductAppraise holds.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A product of an order that can be appraised.
 */
public class OrderProductItem implements Serializable {
    private String orderId;
    private String orderDetailId;
    private String productId;
    private String productName;
    private String productCoverimg;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }
}
