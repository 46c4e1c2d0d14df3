/*
 * Reply of toCashOnAlipay. userAccountMoney is a double, and passwordWrongCount and status are
 * ints, so absent values read as 0 rather than null. message carries the server's text, and no
 * meaning is given here for the status codes.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ToCashResultInfo implements Serializable {

    /**
     * A double cannot hold most decimal amounts exactly, e.g. 0.1 + 0.2 gives 0.30000000000000004,
     * so format it before display.
     */
    @SerializedName("userAccountMoney")
    private double userAccountMoney;
    @SerializedName("passwordWrongCount")
    private int passwordWrongCount;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;

    public double getUserAccountMoney() {
        return userAccountMoney;
    }

    public void setUserAccountMoney(double userAccountMoney) {
        this.userAccountMoney = userAccountMoney;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public void setPasswordWrongCount(int passwordWrongCount) {
        this.passwordWrongCount = passwordWrongCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
