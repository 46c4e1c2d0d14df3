/*
 * Holds one goods-release request: community, goods, id, contact number, status, pass code,
 * planned date and time, room and applicant. Every field is a String, so the class does no parsing
 * or checking, and callers convert status, date and time themselves.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields, and any field change
 * breaks reading earlier serialized instances.
 */
public class ThingsGoneOutInfo implements Serializable {

    /**
     * communityName : 小区名称
     * goods : 物品
     * goodsOutId : 物品放行编号
     * mobileNum :
     * outStatus : 放行状态 0未处理 1正在处理 2已放行
     * passCode : 物品放行码
     * planOutDate : 计划放行日期
     * planOutTime : 计划放行时间
     * roomAddress : 户号
     * userName : 申请人名字
     */

    private String communityName;
    private String goods;
    private String goodsOutId;
    private String mobileNum;
    /**
     * A String, so test it with equals against "0", "1" or "2"; == compares references and can be
     * false for equal text.
     */
    private String outStatus;
    private String passCode;
    /**
     * Date and time live in two separate strings; nothing here combines them or checks that both
     * are set.
     */
    private String planOutDate;
    private String planOutTime;
    private String roomAddress;
    private String userName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public void setGoodsOutId(String goodsOutId) {
        this.goodsOutId = goodsOutId;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getPlanOutDate() {
        return planOutDate;
    }

    public void setPlanOutDate(String planOutDate) {
        this.planOutDate = planOutDate;
    }

    public String getPlanOutTime() {
        return planOutTime;
    }

    public void setPlanOutTime(String planOutTime) {
        this.planOutTime = planOutTime;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
