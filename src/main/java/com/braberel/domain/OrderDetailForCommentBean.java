/*
 * Bundles what a review screen needs about one order: the staff member's info, order and object
 * ids, store logo and the ordered products. It only stores and returns these values.
 */
package com.braberel.domain;

import com.braberel.activity.my.appraise.bean.StaffInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes whenever members change.
 */
public class OrderDetailForCommentBean implements Serializable
{
    private StaffInfo empInfo ;    //员工信息
    private String orderId;
    private String objId;
    /**
     * The logo is stored here but exposed only as getSubImg and setSubImg.
     */
    private String storeLogo;
    //订单商品列表
    private List<OrderProductItem> orderDetailList;

    public StaffInfo getEmpInfo() {
        return empInfo;
    }

    public void setEmpInfo(StaffInfo empInfo) {
        this.empInfo = empInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getSubImg() {
        return storeLogo;
    }

    public void setSubImg(String subImg) {
        this.storeLogo = subImg;
    }

    public List<OrderProductItem> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderProductItem> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
