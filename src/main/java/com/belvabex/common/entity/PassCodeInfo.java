/*
 * Carries one visitor pass: the visitor's identity and contact, vehicle, visit times, the owner
 * being visited, and the pass code with its approval state, all mapped from JSON by Gson. Only
 * getSurname does more than return its field: it turns a missing surname into an empty string.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PassCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String PASS_TYPE_BULTER = "2";
    public static final String PASS_TYPE_MACHINE = "5";
    /**
     * Annotated fields use JSON keys equal to their names; unannotated ones such as applyTime,
     * imageUrls, idCard and mobilePhone are matched by field name under Gson's default naming.
     */
    @SerializedName("arriveTime")
    private String arriveTime;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 审核时间
     */
    private String auditTime;
    @SerializedName("communityName")
    private String communityName;
    @SerializedName("visitorId")
    private String visitorId;
    @SerializedName("gender")
    private int gender;
    @SerializedName("hasCar")
    private int hasCar;
    @SerializedName("isLeave")
    private int isLeave;
    /**
     * Kept as the very list handed to setImageUrls, and getImageUrls returns that same list, so
     * edits through either reference change this object.
     */
    private ArrayList<String> imageUrls;
    private String idCard;
    @SerializedName("ownerAddress")
    private String ownerAddress;
    @SerializedName("ownerName")
    private String ownerName;
    /**
     * 业主电话
     */
    @SerializedName("ownerPhone")
    private String ownerPhone;
    /**
     * 通行码
     */
    @SerializedName("passCode")
    private String passCode;
    /**
     * 通行码状态,1申请中2已同意3已拒绝
     */
    @SerializedName("passStatus")
    private int passStatus;
    @SerializedName("plateNumber")
    private String plateNumber;
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("scheduleAt")
    private String scheduleAt;
    @SerializedName("surname")
    private String surname;
    private String mobilePhone;
    @SerializedName("visitorType")
    private String visitorType;
    /**
     * 来访目的
     */
    private String visitorPurpose;
    /**
     * 短链
     */
    private String shortUrl;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    /**
     * Values outside the documented 1 to 3 are returned as stored; nothing here checks the range.
     */
    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSurname() {
        // TextUtils.isEmpty covers both null and "", so callers can concatenate the result into
        // display text without a null check.
        if (TextUtils.isEmpty(surname)) {
            return "";
        }
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorPurpose() {
        return visitorPurpose;
    }

    public void setVisitorPurpose(String visitorPurpose) {
        this.visitorPurpose = visitorPurpose;
    }
}
