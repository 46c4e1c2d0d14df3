/*
 * Gathers the review a user writes for a whole order: text, images, quality and delivery scores,
 * order id, store logo and a list of per-product reviews. It is Serializable so it can be passed
 * whole, and its accessors just store and return the values given.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so one is computed from the class shape and changes when
 * members change.
 */
public class OrderDetailAppraiseBean implements Serializable{

    private String appraiseContent;  //评价内容
    private List<String> appraiseImgs; //图片
    private String appraiseQuality;  //商品评分
    private String appraiseSpeed;  //配送评分

    private String orderId;
    //评论列表
    private List<OrderProductAppraise> orderDetailAppraise;



    /**
     * The store logo lives in this field but is reached only through getSubImg and setSubImg; Java
     * serialization, which works on fields, sees the name storeLogo.
     */
    private String storeLogo;

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(List<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }

    public String getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(String appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public String getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(String appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubImg() {
        return storeLogo;
    }

    public void setSubImg(String subImg) {
        this.storeLogo = subImg;
    }

    public List<OrderProductAppraise> getOrderDetailAppraise() {
        return orderDetailAppraise;
    }

    public void setOrderDetailAppraise(List<OrderProductAppraise> orderDetailAppraise) {
        this.orderDetailAppraise = orderDetailAppraise;
    }
}
