/*
 * Turns one JSON entry from the order search response into an object holding source type, order
 * id, third-party detail URL, an order-specific data payload and a sub-feature type. buildBean is
 * the entry point: it reads each key through JSONHelper and passes it to the matching setter.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 本地及电商订单检索接口返回对象
 */
public class OrderSearchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据来源
     */
    private String sourceType;
    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 第三方订单详情URL
     */
    private String orderDetailThirdUrl;
    /**
     * 根据不同的订单加载不同的数据对象
     */
    private String data;
    /**
     * 子业务功能类型
     */
    private int subHandle;


    /**
     * data is kept as raw text rather than parsed here, so this one class can carry the differing
     * data of every order kind and the caller decides how to read it.
     */
    public static OrderSearchResult buildBean(JSONObject json){
        OrderSearchResult orderSearchResult = new OrderSearchResult();

        orderSearchResult.setData(JSONHelper.getString(json, "data"));
        orderSearchResult.setOrderId(JSONHelper.getString(json, "orderId"));
        orderSearchResult.setSourceType(JSONHelper.getString(json, "sourceType"));
        orderSearchResult.setOrderDetailThirdUrl(JSONHelper.getString(json, "orderDetailThirdUrl"));
        // subHandle is the only number read; it goes through getInt while the other four keys go
        // through getString.
        orderSearchResult.setSubHandle(JSONHelper.getInt(json, "subHandle"));

        return orderSearchResult;
    }

    public int getSubHandle() {
        return subHandle;
    }

    public void setSubHandle(int subHandle) {
        this.subHandle = subHandle;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetailThirdUrl() {
        return orderDetailThirdUrl;
    }

    public void setOrderDetailThirdUrl(String orderDetailThirdUrl) {
        this.orderDetailThirdUrl = orderDetailThirdUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
