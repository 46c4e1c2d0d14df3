/*
 * Serializable holder for one borrow order's summary: community, lend status, borrower name and
 * mobile, order id, planned return time, and a pickup QR code with its deadline. Each field has a
 * plain getter and setter, and the class computes or checks nothing; the lend status codes are
 * those listed on the field. Being Serializable, it can go through Java serialization, such as an
 * Intent extra.
 */
package com.braberel.activity.server.borrow.bean;

import java.io.Serializable;

public class BorrowGoodsInfo implements Serializable {

    private String communityId;
    private String communityName;
    private int lendStatus;//借取状态 1:待领取 2:已领取 3:已取消
    private String lendUserMobile;
    private String lendUserName;
    private String orderId;
    /**
     * Times are kept as strings; nothing here parses them or checks their format.
     */
    private String planReturnTime;
    private String qrCode;
    /**
     * The QR code and its deadline are stored side by side; this class never compares the deadline
     * with the current time.
     */
    private String qrCodeDeadline;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    public void setLendStatus(int lendStatus) {
        // Any int is accepted; nothing limits it to the three listed codes.
        this.lendStatus = lendStatus;
    }

    public String getLendUserMobile() {
        return lendUserMobile;
    }

    public void setLendUserMobile(String lendUserMobile) {
        this.lendUserMobile = lendUserMobile;
    }

    public String getLendUserName() {
        return lendUserName;
    }

    public void setLendUserName(String lendUserName) {
        this.lendUserName = lendUserName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCodeDeadline() {
        return qrCodeDeadline;
    }

    public void setQrCodeDeadline(String qrCodeDeadline) {
        this.qrCodeDeadline = qrCodeDeadline;
    }
}
