/*
 * Carries one order service id string through a plain getter and setter.
 */
package com.braberel.domain.resp;

public class ReturnGoodsResp {
    private String orderServiceId;

    public String getOrderServiceId() {
        return orderServiceId;
    }

    public void setOrderServiceId(String orderServiceId) {
        this.orderServiceId = orderServiceId;
    }
}
