/*
 * Mutable holder for a reward payment step, carrying a reward id, two amounts, an int status, a
 * message and a wrong-password count through plain getters and setters that store values
 * unchanged.
 */
package com.braberel.domain;

public class RewardPayRequest {
    private String rewardId;
    /**
     * Amounts are Strings, so no parsing, rounding or currency handling happens here; any numeric
     * check is the caller's job.
     */
    private String userAccountMoney;
    private String rechargeAmount;
    private int status;

    private String message;
    /**
     * Stored as set; nothing in this class increments, caps or resets it.
     */
    private int passwordWrongCount;
    private String rechargeNo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public void setPasswordWrongCount(int passwordWrongCount) {
        this.passwordWrongCount = passwordWrongCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getUserAccountMoney() {
        return userAccountMoney;
    }

    public void setUserAccountMoney(String userAccountMoney) {
        this.userAccountMoney = userAccountMoney;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}
