/*
 * Holds the user's appraisal of one ordered product: order, order-detail and product ids, product
 * name and cover image, a score, the text and the picture list. Unlike OrderProductItem it has
 * setters for nearly every field so a screen can fill it in; productCoverimg alone is read-only.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The appraisal of one product of an order: score, text and pictures.
 */
public class OrderProductAppraise implements Serializable {
    private String orderId;
    private String orderDetailId;
    private String productId;
    private String productName;
    private String productCoverimg;
    /**
     * No range check here; whatever setProductScore receives is stored as is.
     */
    private int productScore;
    private String appraiseContent;
    /**
     * Declared as ArrayList, so setAppraiseImgs accepts only an ArrayList; the setter stores the
     * reference, so later changes to the caller's list show up here.
     */
    private ArrayList<String> appraiseImgs;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public int getProductScore() {
        return productScore;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public ArrayList<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(ArrayList<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }
}
