/*
 * BaseResp's status fields plus a nested DataBean hold one fee order: its id, number, total and
 * the payment type codes it allows. DataBean implements Serializable, and each of its field types
 * (String, double, ArrayList of Integer) can be serialized too.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper of a property fee order ready to pay: the order and the payment types it allows.
 * Its data is handed to the pay screen as JSON under the key jsonBean.
 */
public class TenementPayOrderBean extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String orderId;
        private String orderNo;
        /**
         * This is a double, so String.valueOf(100.0) gives "100.0"; format it before showing it as
         * money.
         */
        private double totalPrice;
        /**
         * Allowed payment type codes, the same codes as the online order payment.
         */
        private ArrayList<Integer> payType;

        public String getOrderId() {
            return this.orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return this.orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getTotalPrice() {
            return this.totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean. It is null
         * until set.
         */
        public ArrayList<Integer> getPayType() {
            return this.payType;
        }

        public void setPayType(ArrayList<Integer> payType) {
            this.payType = payType;
        }
    }
}
