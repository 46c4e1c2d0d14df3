/*
 * Serializable appraisal record mapped with Gson. Each @SerializedName field takes the JSON key
 * given in its annotation. appraiseImgList has no annotation, so Gson matches it by its field
 * name. Quality, speed and type are ints; every other scalar, including isReply, is a String.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppraiseInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each key equals its field name, so the annotations keep the JSON keys fixed if a field is
     * later renamed.
     */
    @SerializedName("appraiseAgain")
    private String appraiseAgain;
    @SerializedName("appraiseContent")
    private String appraiseContent;
    @SerializedName("appraiseQuality")
    private int appraiseQuality;
    @SerializedName("appraiseSpeed")
    private int appraiseSpeed;
    @SerializedName("appraiseTime")
    private String appraiseTime;
    @SerializedName("appraiseType")
    private int appraiseType;
    @SerializedName("appraiseUser")
    private String appraiseUser;
    /**
     * Stored as a String here, while AssessInfo stores isReply as an int, so moving a value
     * between the two needs a conversion.
     */
    @SerializedName("isReply")
    private String isReply;
    @SerializedName("objId")
    private String objId;
    @SerializedName("orderAppraiseId")
    private String orderAppraiseId;
    /**
     * The key is all lower case, so JSON carrying "orderId" instead would leave this field null.
     */
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("replyContent")
    private String replyContent;
    @SerializedName("replyTime")
    private String replyTime;
    @SerializedName("replyUser")
    private String replyUser;
    /**
     * Matched by field name "appraiseImgList"; it stays null when the key is absent.
     */
    private List<String> appraiseImgList;

    /**
     * Returns the stored list itself, so a caller that changes it changes this record.
     */
    public List<String> getAppraiseImgList() {
        return appraiseImgList;
    }

    public void setAppraiseImgList(List<String> appraiseImgList) {
        this.appraiseImgList = appraiseImgList;
    }

    public String getAppraiseAgain() {
        return appraiseAgain;
    }

    public void setAppraiseAgain(String appraiseAgain) {
        this.appraiseAgain = appraiseAgain;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public int getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(int appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public int getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(int appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public int getAppraiseType() {
        return appraiseType;
    }

    public void setAppraiseType(int appraiseType) {
        this.appraiseType = appraiseType;
    }

    public String getAppraiseUser() {
        return appraiseUser;
    }

    public void setAppraiseUser(String appraiseUser) {
        this.appraiseUser = appraiseUser;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getOrderAppraiseId() {
        return orderAppraiseId;
    }

    public void setOrderAppraiseId(String orderAppraiseId) {
        this.orderAppraiseId = orderAppraiseId;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

}
