/*
 * Plain data holder for one payment-record order. It carries the address, community id and name,
 * house id, and the inuser id, name, type and mobile number. It also holds the order id, number,
 * status and two amounts, a remaining-payment time in numeric and text form, a refer time with its
 * hour, and the billed items. It is not Serializable and does not extend BaseResp. None of its
 * accessors derive or check values; each getter returns exactly what was last set or deserialized.
 */
package com.belvabex.bulter.tenement.bean;

import java.util.List;

public class PaymentRecordBean {
    private String address;
    /**
     * Each line is a PaymentRecordBean.BillDetailListBean, a different class from the same-named
     * nested type in PaymentRecordDetailBean, so imports must pick the right one.
     */
    private List<BillDetailListBean> billDetailList;
    private int closeType;
    private String communityId;
    private String communityName;
    private String estatesPaymentTableName;
    private int houseId;
    private String inuser;
    private String inuserName;
    private int inuserType;
    private String mobileNum;
    private int moneyType;
    /**
     * An int here, while PayInfo keeps its order id as a String, so converting between them is up
     * to the caller.
     */
    private int orderId;
    /**
     * Amounts are doubles, so any sums over them carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; formatting for display is left to callers.
     */
    private double orderMoney;
    /**
     * Held separately from orderMoney; nothing here relates the two, so any difference between
     * them comes from the data.
     */
    private double orderMoneyReal;
    private String orderNo;
    private int orderStatus;
    /**
     * The numeric and text remaining-time fields are independent; setting one does not update the
     * other.
     */
    private int payRemainingTime;
    private String payRemainingTimeStr;
    private String referTime;
    /**
     * referTimeHour is an int kept beside the referTime string, with no code keeping the two in
     * step.
     */
    private int referTimeHour;

    public static class BillDetailListBean {
        private String item;
        /**
         * Line totals are strings, unlike the double order amounts, so adding them up requires
         * parsing first.
         */
        private String totalPrice;

        public String getItem() {
            return this.item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getTotalPrice() {
            return this.totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    public String getMobileNum() {
        return this.mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getInuser() {
        return this.inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public String getInuserName() {
        return this.inuserName;
    }

    public void setInuserName(String inuserName) {
        this.inuserName = inuserName;
    }

    public int getInuserType() {
        return this.inuserType;
    }

    public void setInuserType(int inuserType) {
        this.inuserType = inuserType;
    }

    public double getOrderMoney() {
        return this.orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getOrderMoneyReal() {
        return this.orderMoneyReal;
    }

    public void setOrderMoneyReal(double orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCloseType() {
        return this.closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String getCommunityId() {
        return this.communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return this.communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getEstatesPaymentTableName() {
        return this.estatesPaymentTableName;
    }

    public void setEstatesPaymentTableName(String estatesPaymentTableName) {
        this.estatesPaymentTableName = estatesPaymentTableName;
    }

    public int getHouseId() {
        return this.houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getMoneyType() {
        return this.moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayRemainingTime() {
        return this.payRemainingTime;
    }

    public void setPayRemainingTime(int payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public String getPayRemainingTimeStr() {
        return this.payRemainingTimeStr;
    }

    public void setPayRemainingTimeStr(String payRemainingTimeStr) {
        this.payRemainingTimeStr = payRemainingTimeStr;
    }

    public String getReferTime() {
        return this.referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public int getReferTimeHour() {
        return this.referTimeHour;
    }

    public void setReferTimeHour(int referTimeHour) {
        this.referTimeHour = referTimeHour;
    }

    /**
     * Returns the stored list itself, which is null when never set; there is no empty-list
     * fallback like the one BindCharge has.
     */
    public List<BillDetailListBean> getBillDetailList() {
        return this.billDetailList;
    }

    public void setBillDetailList(List<BillDetailListBean> billDetailList) {
        this.billDetailList = billDetailList;
    }
}
