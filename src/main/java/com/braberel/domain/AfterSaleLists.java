/*
 * Serializable after-sale record: order ids and serial numbers, store and sub names, a reason, a
 * product list held as one String, an intime string and two int codes, type and stage. It has only
 * getters and setters, with no parsing or validation. subName, reason and productList are declared
 * below their accessors.
 */
package com.braberel.domain;

import java.io.Serializable;

public class AfterSaleLists implements Serializable {

    /**
     * Fixed at 1L, so Java serialization accepts stored instances across compatible field changes
     * without checking the class shape by a computed ID.
     */
    private static final long serialVersionUID = 1L;
    private String intime;
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;
    /**
     * type and stage default to 0 when never set; nothing in this class defines what their values
     * mean.
     */
    private int type;
    private int stage;
    private String orderServiceId;
    private String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderServiceId() {
        return orderServiceId;
    }

    public void setOrderServiceId(String orderServiceId) {
        this.orderServiceId = orderServiceId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Holds the product list as a single String, so any splitting or parsing is left to callers.
     */
    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    private String subName;
    private String reason;
    private String productList;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
