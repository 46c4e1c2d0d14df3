/*
 * Serializable result of a balance payment attempt: a status code, a message, a count of wrong
 * password entries and the remaining account balance. Fields bind to same-named JSON keys via
 * @SerializedName, and the accessors are plain.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyPayResultInfo implements Serializable {

	/**
	 * status : 1
	 * message : 登录密码错误
	 * passwordWrongCount : 0
	 * userAccountMoney : 0
	 */

	@SerializedName("status")
	private int status;
	@SerializedName("message")
	private String message;
	@SerializedName("passwordWrongCount")
	private int passwordWrongCount;
	/**
	 * Stored as a double; a missing key leaves it 0.0, the same value as a zero balance.
	 */
	@SerializedName("userAccountMoney")
	private double userAccountMoney;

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
