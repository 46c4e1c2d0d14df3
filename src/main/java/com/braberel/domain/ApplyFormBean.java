/*
 * Read-only holder of a submitted after-sale application, filled by JSON parsing since it has no
 * setters. It records when and in which store the application was made and the order and
 * application numbers. It also holds the reason and explanation with pictures, the product as a
 * MyOrderInfo, and the return courier details.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An after-sale application as submitted: reason, pictures, return waybill and the product it is for.
 */
public class ApplyFormBean implements Serializable {
    /**
     * type and stage are plain ints, so an absent value reads 0 rather than null.
     */
    private int type;
    private int stage;
    private String storeName;
    private String intime;
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;
    private String reason;
    private String explain;
    private List<String> pics;
    private MyOrderInfo product;
    /**
     * The four express fields describe the return shipment, and each stays null when the JSON
     * lacks it.
     */
    private String expressNo;
    private String expressCode;
    private String expressTime;
    private String expressContent;

    public int getType() {
        return type;
    }

    public int getStage() {
        return stage;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getIntime() {
        return intime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReason() {
        return reason;
    }

    public String getExplain() {
        return explain;
    }

    public List<String> getPics() {
        return pics;
    }

    public MyOrderInfo getProduct() {
        return product;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getExpressContent() {
        return expressContent;
    }
}
