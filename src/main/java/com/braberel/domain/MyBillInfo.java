/*
 * Holds one entry of a bill list in the shape Gson reads: bill id, amount, time, order number,
 * store, payment name, refund reason, reward fields and integer type codes, plus a product list.
 * Accessors mostly pass fields through. getBillId and getDate expose sysUserAccountDetailId and
 * intime under other names, and getSpecialType folds two codes into others. Instances are
 * Serializable with a fixed serialVersionUID.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyBillInfo implements Serializable {

    /**
     * Fixed so that serialized instances still read back after compatible changes to the fields.
     * Changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -8784824873810407097L;

    @SerializedName("type")
    private int type;
    @SerializedName("moneyType")
    private int moneyType;

    /**
     * Bound from the JSON key sysUserAccountDetailId but exposed through getBillId and setBillId.
     */
    @SerializedName("sysUserAccountDetailId")
    private String sysUserAccountDetailId;  // 账单ID
    @SerializedName("money")
    private String money;           //交易金额
    @SerializedName("moneyChange")
    private String moneyChange;     //支出或收入
    @SerializedName("intime")
    private String intime;          //交易时间

    @SerializedName("orderNo")
    private String orderNo;         //订单编号
    @SerializedName("storeName")
    private String storeName;       //商户名
    /**
     * Stays null when the key is absent, since Gson leaves the field unset rather than creating an
     * empty list.
     */
    @SerializedName("productList")
    private List<ProductListBean> productList;
    @SerializedName("subName")
    private String subName;         //支付方式

    @SerializedName("returnBackReason")
    private String returnBackReason;    //退单原因
    @SerializedName("rewardMoney")
    private String rewardMoney;
    @SerializedName("rewardTitle")
    private String rewardTitle;

    @SerializedName("specialType")
    private int specialType;


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * Rewrites the stored code as it returns. A specialType of 25 reads as 21 on this call and on
     * every later one, while other codes such as 30 come back unchanged.
     */
    public int getSpecialType() {
        // 25 and 35 are stored back as 21 and 31
        if (specialType == 25) {
            specialType = 21;
        }
        if (specialType == 35) {
            specialType = 31;
        }
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBillId() {
        return sysUserAccountDetailId;
    }

    public void setBillId(String billId) {
        this.sysUserAccountDetailId = billId;
    }


    /**
     * Returns intime, and setDate writes the same field, so the JSON key intime and this date are
     * one value.
     */
    public String getDate() {
        return intime;
    }

    public void setDate(String date) {
        this.intime = date;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(String moneyChange) {
        this.moneyChange = moneyChange;
    }

    public String getReturnBackReason() {
        return returnBackReason;
    }

    public void setReturnBackReason(String returnBackReason) {
        this.returnBackReason = returnBackReason;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Serializable, so these product entries do not block serialization of the enclosing bill. The
     * keys ItemNum and ItemPrice start with capitals here, and the price is a String, so any
     * arithmetic needs the caller to parse it first.
     */
    public static class ProductListBean implements Serializable {

        @SerializedName("ItemNum")
        private int ItemNum;
        @SerializedName("ItemPrice")
        private String ItemPrice;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productUnit")
        private String productUnit;

        public int getItemNum() {
            return ItemNum;
        }

        public void setItemNum(int ItemNum) {
            this.ItemNum = ItemNum;
        }

        public String getItemPrice() {
            return ItemPrice;
        }

        public void setItemPrice(String ItemPrice) {
            this.ItemPrice = ItemPrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }
    }
}
