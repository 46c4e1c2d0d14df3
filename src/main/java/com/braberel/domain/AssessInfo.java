/*
 * Appraisal record that holds the current values and a set of "old" values. buildBean fills nine
 * fields from JSON through JSONHelper: the appraise content, quality, speed, type, user, user
 * name, "again" value, reply content and isReply. objId, orderid, orderNum, userAddress,
 * replyTime, replyUser and the four old* fields keep their defaults unless set through setters.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class AssessInfo implements Serializable {


    private static final long serialVersionUID = 1L;
    /**
     * Fields are package-private, so other classes in com.braberel.domain can read and write them
     * without going through the setters.
     */
    String appraiseAgain;
    String appraiseContent;
    int appraiseQuality;

    int appraiseSpeed;
    int appraiseType;
    String appraiseUser;
    String appraiseUserName;
    /**
     * An int here, read with JSONHelper.getInt, unlike the String isReply in AppraiseInfo.
     */
    int isReply;
    String objId;
    /**
     * buildBean never reads the old* fields, so they start as null or 0.
     */
    String oldAppraiseContent;
    int oldAppraiseQuality;
    int oldAppraiseSpeed;
    String oldAppraiseTime;
    String orderNum;
    String orderid;
    String replyContent;
    String replyTime;
    String replyUser;
    String userAddress;


    /**
     * Each key is read on its own, so the order of the calls does not matter. For example,
     * {"appraiseQuality":5,"isReply":1,"replyContent":"ok"} gives quality 5, isReply 1 and
     * replyContent "ok"; the other six read keys take whatever JSONHelper returns for an absent
     * key.
     */
    public static AssessInfo buildBean(JSONObject jsonObject) {
        AssessInfo assessInfo = new AssessInfo();
        assessInfo.setAppraiseAgain(JSONHelper.getString(jsonObject, "appraiseAgain"));
        assessInfo.setAppraiseContent(JSONHelper.getString(jsonObject, "appraiseContent"));
        assessInfo.setAppraiseQuality(JSONHelper.getInt(jsonObject, "appraiseQuality"));
        assessInfo.setAppraiseSpeed(JSONHelper.getInt(jsonObject, "appraiseSpeed"));
        assessInfo.setAppraiseType(JSONHelper.getInt(jsonObject, "appraiseType"));
        assessInfo.setAppraiseUser(JSONHelper.getString(jsonObject, "appraiseUser"));
        assessInfo.setAppraiseUserName(JSONHelper.getString(jsonObject, "appraiseUserName"));
        assessInfo.setReplyContent(JSONHelper.getString(jsonObject, "replyContent"));
        // isReply comes in as an int; a String value such as "1" depends on how JSONHelper.getInt
        // handles it.
        assessInfo.setIsReply(JSONHelper.getInt(jsonObject, "isReply"));
        return assessInfo;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getOldAppraiseQuality() {
        return oldAppraiseQuality;
    }

    public void setOldAppraiseQuality(int oldAppraiseQuality) {
        this.oldAppraiseQuality = oldAppraiseQuality;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public String getOldAppraiseTime() {
        return oldAppraiseTime;
    }

    public void setOldAppraiseTime(String oldAppraiseTime) {
        this.oldAppraiseTime = oldAppraiseTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOldAppraiseContent() {
        return oldAppraiseContent;
    }

    public void setOldAppraiseContent(String oldAppraiseContent) {
        this.oldAppraiseContent = oldAppraiseContent;
    }

    public int getAppraiseType() {
        return appraiseType;
    }

    public void setAppraiseType(int appraiseType) {
        this.appraiseType = appraiseType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAppraiseAgain() {
        return appraiseAgain;
    }

    public void setAppraiseAgain(String appraiseAgain) {
        this.appraiseAgain = appraiseAgain;
    }

    public String getAppraiseUser() {
        return appraiseUser;
    }

    public void setAppraiseUser(String appraiseUser) {
        this.appraiseUser = appraiseUser;
    }

    public int getOldAppraiseSpeed() {
        return oldAppraiseSpeed;
    }

    public void setOldAppraiseSpeed(int oldAppraiseSpeed) {
        this.oldAppraiseSpeed = oldAppraiseSpeed;
    }

    public String getAppraiseUserName() {
        return appraiseUserName;
    }

    public void setAppraiseUserName(String appraiseUserName) {
        this.appraiseUserName = appraiseUserName;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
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
}
