/*
 * Serializable holder for one product review as shown to a user: the review text, images, time,
 * reviewer name and avatar, score, reply state and reply text. It also carries the order,
 * order-line and product identifiers and the SKU properties the review belongs to. Every field is
 * a plain value read and written through a matching getter and setter, and no accessor validates,
 * converts or derives one field from another.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
public class ProductComment implements Serializable {

    /**
     * 评价内容
     */
    private String appraiseContent;

    /**
     * Primitive, so it reads 0 until set; it is kept apart from appraiseImgs, and nothing here
     * counts that list to fill it.
     */
    private int appraiseCount;

    /**
     * A single image string held alongside the appraiseImgs list; setting one never updates the
     * other.
     */
    private String appraiseImg;

    private List<String> appraiseImgs;
    //评价时间
    private String appraiseTime;
    //评价时间文字
    private String appraiseTimeStr;
    //评价人昵称
    private String appraiseUser;
    //头像
    private String headPicName;
    //是否回复
    private int isReply;
    /**
     * 昵称
     */
    private String nickName;

    /**
     * The identifiers are kept as strings, so they pass through without any numeric parsing.
     */
    private String orderDetailId;

    private String orderId;

    private String productCoverimg;

    private String productId;

    private String productName;

    /**
     * Reads 0 when no score was set, and no range is enforced here.
     */
    private int productScore;
    //回复内容
    private String replyContent;

    private String satisfaction;

    private String skuProperties;

    /**
     * appraiseTimeStr and appraiseTime are set independently, so the display text is not rebuilt
     * when the raw time changes.
     */
    public String getAppraiseTimeStr() {
        return appraiseTimeStr;
    }

    public void setAppraiseTimeStr(String appraiseTimeStr) {
        this.appraiseTimeStr = appraiseTimeStr;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }


    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public int getAppraiseCount() {
        return appraiseCount;
    }

    public void setAppraiseCount(int appraiseCount) {
        this.appraiseCount = appraiseCount;
    }

    public String getAppraiseImg() {
        return appraiseImg;
    }

    public void setAppraiseImg(String appraiseImg) {
        this.appraiseImg = appraiseImg;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public String getAppraiseUser() {
        return appraiseUser;
    }

    public void setAppraiseUser(String appraiseUser) {
        this.appraiseUser = appraiseUser;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    /**
     * Returns the raw int flag; no value is checked here or mapped to a boolean.
     */
    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public void setProductCoverimg(String productCoverimg) {
        this.productCoverimg = productCoverimg;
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

    public int getProductScore() {
        return productScore;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object; it is
     * null until setAppraiseImgs is called.
     */
    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    /**
     * Keeps the reference passed in, null included, rather than a copy.
     */
    public void setAppraiseImgs(List<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }
}
