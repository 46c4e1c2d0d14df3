/*
 * Holds the reply to a recharge submission: a success flag, an activity detail id and the order
 * amount, mapped from JSON by Gson through @SerializedName.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

public class SubmitRechargeInfo {
    /**
     * isSuccess : true
     * rechargeActivityDetailId : ACTIVITY00000001
     * orderMoney : 200.00
     */

    @SerializedName("isSuccess")
    private boolean isSuccess;
    @SerializedName("rechargeActivityDetailId")
    private String rechargeActivityDetailId;
    /**
     * A String keeps the amount exactly as sent, trailing zeros included, which a double would
     * drop.
     */
    @SerializedName("orderMoney")
    private String orderMoney;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getRechargeActivityDetailId() {
        return rechargeActivityDetailId;
    }

    public void setRechargeActivityDetailId(String rechargeActivityDetailId) {
        this.rechargeActivityDetailId = rechargeActivityDetailId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }
}
