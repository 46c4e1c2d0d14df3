/*
 * Holds one cart group for checkout: its name and ids, money amounts as doubles, and a list of
 * ProductListBean line items. The class only stores and returns values; it computes no totals and
 * does not compare orderPrice with minMoney or sub_minprice, so callers do that arithmetic.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized earlier then fail to deserialize.
 */
public class ShopCartCheckBean implements Serializable {

    private String subName;
    private double minMoney;
    private double orderPrice;
    private String subId;
    private String subCommunityId;
    private double freightMoney;
    /**
     * A double here, while SubjectInfo keeps its sub_minprice as a String, so moving the value
     * between the two needs parsing.
     */
    private double sub_minprice;

    /**
     * Null until setProductList runs; the setter and getter pass the same List reference through,
     * so edits made through either side show up in the other.
     */
    private List<ProductListBean> productList;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public double getSub_minprice() {
        return sub_minprice;
    }

    public void setSub_minprice(double sub_minprice) {
        this.sub_minprice = sub_minprice;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Has the same fields as SpecInfo but is a separate type that is also Serializable. Serializing
     * a ShopCartCheckBean with a non-empty productList serializes each entry with it.
     */
    public static class ProductListBean implements Serializable {
        /**
         * Price is text while itemNum is an int, so a line total needs parsing first: itemPrice
         * "3.50" with itemNum 2 gives 3.5 × 2 = 7.0.
         */
        private String itemPrice;
        private String specId;
        private int itemNum;
        private String subjectId;
        private String itemName;
        private String itemUnit;

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }
    }
}
