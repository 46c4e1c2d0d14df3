/*
 * Detail model for one payment-record order. It has the same order, community, house, inuser and
 * amount fields as PaymentRecordBean, plus optSource and optSourceName, but no address, estates
 * payment table name or remaining time. Its bills are nested two deep. Each BillDetailListBeanX is
 * one charge item with an id, name and address, and it holds BillDetailListBean entries, each with
 * a bill period, a string total and a list of ids. All members are plain accessors with no checks
 * or derived values.
 */
package com.belvabex.bulter.tenement.bean;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordDetailBean {
    /**
     * Both levels use the name billDetailList, but this outer one holds BillDetailListBeanX while
     * the inner one holds BillDetailListBean.
     */
    private List<BillDetailListBeanX> billDetailList;
    private int closeType;
    private String communityId;
    private String communityName;
    private int houseId;
    private String inuser;
    private String inuserName;
    private int inuserType;
    private String mobileNum;
    private int moneyType;
    /**
     * optSource and optSourceName are stored independently; nothing here keeps the name in step
     * with the code.
     */
    private int optSource;
    private String optSourceName;
    private int orderId;
    /**
     * orderMoney and orderMoneyReal are separate doubles; no code here derives one from the other.
     */
    private double orderMoney;
    private double orderMoneyReal;
    private String orderNo;
    private int orderStatus;
    private String referTime;
    /**
     * referTimeHour is an int stored next to the referTime string; neither is computed from the
     * other.
     */
    private int referTimeHour;

    public static class BillDetailListBeanX {
        /**
         * A string id here, while houseId and orderId in this class are ints.
         */
        private String chargeItemId;
        private String item;
        private List<BillDetailListBean> billDetailList;
        private String itemAddress;

        /**
         * Shares its simple name with PaymentRecordBean.BillDetailListBean but is a separate class
         * with different fields (billPeriod and idList, no item). Refer to it as
         * BillDetailListBeanX.BillDetailListBean to keep the two apart.
         */
        public static class BillDetailListBean {
            private String billPeriod;
            private ArrayList<String> idList;
            /**
             * Kept as text, unlike the double orderMoney, so totalling periods means parsing each
             * string first.
             */
            private String totalPrice;

            /**
             * Returns the bean's own list, so a caller that edits it changes the bean; it is null
             * until set.
             */
            public ArrayList<String> getIdList() {
                return this.idList;
            }

            public void setIdList(ArrayList<String> idList) {
                this.idList = idList;
            }

            public String getBillPeriod() {
                return this.billPeriod;
            }

            public void setBillPeriod(String billPeriod) {
                this.billPeriod = billPeriod;
            }

            public String getTotalPrice() {
                return this.totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }

        public String getChargeItemId() {
            return this.chargeItemId;
        }

        public void setChargeItemId(String chargeItemId) {
            this.chargeItemId = chargeItemId;
        }

        public String getItem() {
            return this.item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemAddress() {
            return this.itemAddress;
        }

        public void setItemAddress(String itemAddress) {
            this.itemAddress = itemAddress;
        }

        /**
         * Returns the stored list, null if never set, so callers iterating periods must handle
         * both null and empty.
         */
        public List<BillDetailListBean> getBillDetailList() {
            return this.billDetailList;
        }

        public void setBillDetailList(List<BillDetailListBean> billDetailList) {
            this.billDetailList = billDetailList;
        }
    }

    public String getOptSourceName() {
        return this.optSourceName;
    }

    public void setOptSourceName(String optSourceName) {
        this.optSourceName = optSourceName;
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

    public String getMobileNum() {
        return this.mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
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

    public int getOptSource() {
        return this.optSource;
    }

    public void setOptSource(int optSource) {
        this.optSource = optSource;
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

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public List<BillDetailListBeanX> getBillDetailList() {
        return this.billDetailList;
    }

    /**
     * Replaces the whole item list by reference, so the caller's list becomes the bean's.
     */
    public void setBillDetailList(List<BillDetailListBeanX> billDetailList) {
        this.billDetailList = billDetailList;
    }
}
