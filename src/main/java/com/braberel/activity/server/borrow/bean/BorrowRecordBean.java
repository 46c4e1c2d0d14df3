/*
 * Serializable data bean for one borrow record: borrower details, community, lend and return
 * counts and times, status, timeout flag and display text, pickup QR code, and the goods lent as a
 * list of ToolsBean. Fields are only stored and returned; none is derived from another, so values
 * such as the timeout text and the counts stay consistent only if the caller keeps them so. The
 * status constants give names to the lendStatus codes.
 */
package com.braberel.activity.server.borrow.bean;

import java.io.Serializable;
import java.util.List;

public class BorrowRecordBean implements Serializable {

    /**
     * A fixed serial version keeps stored records readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Codes 1 to 3 match the meanings listed on lendStatus, and 0 is a fourth code beyond that
     * list; BorrowGoodsAdapter reacts only to 1.
     */
    public static final int lend_status_wait_borrow=0;
    public static final int lend_status_wait_reciever=1;
    public static final int lend_status_has_reciever=2;
    public static final int lend_status_has_cancel=3;

    public String getQrCodeDeadline() {
        return qrCodeDeadline;
    }

    public void setQrCodeDeadline(String qrCodeDeadline) {
        this.qrCodeDeadline = qrCodeDeadline;
    }

    private String qrCodeDeadline;//二维码失效时间
    private String qrCode;//领取二维码
    // 小区Id
    private String communityId;
    // 0：正常；1：超时
    private int isTimeOut;
    // 借取数量
    private int lendNum;
    // 借取物品操作人
    private String lendOutOperator;
    // 借取物品时间
    private String lendOutTime;
    // 借取状态 1:待领取 2:已领取 3:已取消
    private int lendStatus;
    /**
     * No meanings for these codes are defined in this class; the value is stored and returned as
     * is.
     */
    private int lendType;
    // 借用人公司
    private String lendUserCompany;
    // 借用人手机号
    private String lendUserMobile;
    // 借用人名字
    private String lendUserName;
    // 借用人房屋信息
    private String lendUserRoomAddress;
    // 订单id
    private String orderId;
    // 当前未还时的预计归还时间
    private String planReturnTime;
    // 归还数量
    private int returnNum;
    // 归还时间
    private String returnTime;
    // 超时时间 + 未还订单前端显示
    private String timeOutString;
    // 订单商品
    private List<ToolsBean> orderGoodsList;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }


    /**
     * The field comment allows 0 or 1, but any int is stored.
     */
    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    /**
     * Held apart from the per-goods lendNum values in orderGoodsList; nothing here keeps the total
     * and those values in agreement.
     */
    public int getLendNum() {
        return lendNum;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    public String getLendOutOperator() {
        return lendOutOperator;
    }

    public void setLendOutOperator(String lendOutOperator) {
        this.lendOutOperator = lendOutOperator;
    }

    public String getLendOutTime() {
        return lendOutTime;
    }

    public void setLendOutTime(String lendOutTime) {
        this.lendOutTime = lendOutTime;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    /**
     * Any int is accepted; the named constants above give the expected codes.
     */
    public void setLendStatus(int lendStatus) {
        this.lendStatus = lendStatus;
    }

    public int getLendType() {
        return lendType;
    }

    public void setLendType(int lendType) {
        this.lendType = lendType;
    }

    public String getLendUserCompany() {
        return lendUserCompany;
    }

    public void setLendUserCompany(String lendUserCompany) {
        this.lendUserCompany = lendUserCompany;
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

    public String getLendUserRoomAddress() {
        return lendUserRoomAddress;
    }

    public void setLendUserRoomAddress(String lendUserRoomAddress) {
        this.lendUserRoomAddress = lendUserRoomAddress;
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


    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * Carried as ready text; nothing here builds it from isTimeOut or planReturnTime.
     */
    public String getTimeOutString() {
        return timeOutString;
    }

    public void setTimeOutString(String timeOutString) {
        this.timeOutString = timeOutString;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<ToolsBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    /**
     * Keeps the caller's list reference, not a copy, and may be null.
     */
    public void setOrderGoodsList(List<ToolsBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }


    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
