/*
 * Serializable holder for one payment order: order id, money and order money as text, a list of
 * integer pay-type codes, a refer time, and an abnormal status, message and count. It holds no
 * logic. Every getter returns the stored value, so unset ints read 0 and unset references read
 * null.
 */
package com.belvabex.bulter.tenement.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes, instead of failing on a recomputed UID.
     */
    private static final long serialVersionUID = 1;
    private int abnormalCount;
    private String abnormalMsg;
    private int abnormalStauts;
    private String money;
    private String orderId;
    private String orderMoney;
    private ArrayList<Integer> payType;
    private String referTime;

    public String getReferTime() {
        return this.referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public int getAbnormalStauts() {
        return this.abnormalStauts;
    }

    public void setAbnormalStauts(int abnormalStauts) {
        this.abnormalStauts = abnormalStauts;
    }

    public String getAbnormalMsg() {
        return this.abnormalMsg;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getAbnormalCount() {
        return this.abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public String getMoney() {
        return this.money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderMoney() {
        return this.orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return this.payType;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getPayType.
     */
    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
