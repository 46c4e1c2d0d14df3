/*
 * Carries one bill's detail record in the shape Gson binds it: ids, amounts and time as strings,
 * integer type codes, an optional product list with quantity and price per item, and a list of
 * TenementMonthBean.DataBean entries. Most members pass their fields straight through.
 * getShowSubName derives a payment label from type, and getSpecialType folds two codes into two
 * others and stores the result. The class is Serializable, so instances can also travel in
 * serialized form.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyBillDetailInfo implements Serializable{
    /**
     * This field has no SerializedName, so Gson binds it under the field's own name. The accessors
     * expose it as getStrataFeeList and setStrataFeeList.
     */
    private List<TenementMonthBean.DataBean> estatesList;
    private String parkingPlace;  //停车位置
    /**
     * Read by getShowSubName: 1, 5 and 4 select fixed labels, and any other value falls back to
     * subName.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("moneyType")
    private int moneyType;
    /**
     * These three fields and billTitle carry no SerializedName, so Gson binds them under their
     * field names.
     */
    private String transNo;
    private String bankName;
    private String realCard;
    @SerializedName("billId")
    private String billId;          //账单ID
    private String billTitle;      //充值标题
    /**
     * Kept as text, not a number, so any parsing or formatting is left to callers.
     */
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
    @SerializedName("productList")
    private List<ProductListBean> productList;
    @SerializedName("refId")
    private String refId;           //缴费ID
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
    @SerializedName("serialNumber")
    private String serialNumber;   //账单编号
    @SerializedName("isMoneyChanged")
    private int isMoneyChanged;


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getIsMoneyChanged() {
        return isMoneyChanged;
    }

    /**
     * Takes an Integer but stores an int, so the value is unboxed. Passing null throws
     * NullPointerException; any other value is kept as it is.
     */
    public void setIsMoneyChanged(Integer isMoneyChanged) {
        this.isMoneyChanged = isMoneyChanged;
    }

    /**
     * Named after strata fees but returns the estatesList field. The list reference is returned as
     * it is, so changes made through it show in this object.
     */
    public List<TenementMonthBean.DataBean> getStrataFeeList() {
        return estatesList;
    }

    public void setStrataFeeList(List<TenementMonthBean.DataBean> estatesList) {
        this.estatesList = estatesList;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getSubName() {
        return subName;
    }

    public String getRealCard() {
        return realCard;
    }

    public void setRealCard(String realCard) {
        this.realCard = realCard;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    /**
     * Works out the payment label to show instead of returning subName raw. For example, type 5
     * gives 钱包 and type 4 gives 悬赏 whatever subName holds, while type 2 returns subName, which may
     * be null.
     */
    public String getShowSubName() {
        if (type == 1 || type == 5) {
            return "钱包";
        } else if (type == 4) {
            return "悬赏";
        }
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Each call may rewrite the field. After setSpecialType(35), the first call returns 31 and
     * leaves 31 stored, so later reads and serialization see 31. Values other than 25 and 35 pass
     * through unchanged.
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

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getReturnBackReason() {
        return returnBackReason;
    }

    public void setReturnBackReason(String returnBackReason) {
        this.returnBackReason = returnBackReason;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(String moneyChange) {
        this.moneyChange = moneyChange;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product line of the bill. itemContent has no SerializedName and binds under its field
     * name. itemNum and itemPrice are int and double with no initializer, so a key missing from
     * the JSON leaves 0 and 0.0.
     */
    public static class ProductListBean {

        private String itemContent;

        @SerializedName("itemNum")
        private int itemNum;
        @SerializedName("itemPrice")
        private double itemPrice;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productUnit")
        private String productUnit;

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        /**
         * A double, so sums of prices can pick up binary rounding error; for example 0.1 + 0.2
         * gives 0.30000000000000004. The matching line in MyBillInfo keeps the price as a String.
         */
        public double getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }
    }
}
