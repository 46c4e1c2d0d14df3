/*
 * Holds one line of score history: the remark, the time, the amount, the direction and the ids
 * that link a spend to its exchange.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * One line of the score history: type 0 earned, 1 spent; a spend with a redeem id and order id opens the exchange.
 */
public class MineMyScoreInfo implements Serializable {
    private String remark;
    private String intime;
    /**
     * The amount is an int and its sign is not enforced here; type carries the direction.
     */
    private int intNum;
    /**
     * A fresh instance has type 0, which the class comment reads as earned.
     */
    private int type;
    /**
     * Null on a fresh instance, and so is orderId.
     */
    private String redeemId;
    private String orderId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getIntNum() {
        return intNum;
    }

    public void setIntNum(int intNum) {
        this.intNum = intNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public void setRedeemId(String redeemId) {
        this.redeemId = redeemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
