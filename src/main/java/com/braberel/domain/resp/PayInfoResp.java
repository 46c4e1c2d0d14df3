/*
 * Holds payment details that Gson fills from JSON: an account id, an online-pay flag kept as text,
 * and a list of integer pay type codes, each read and written through a plain getter and setter.
 */
package com.braberel.domain.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfoResp implements Serializable{
	
	/**
	 * Each annotation fixes the JSON key, so a field can be renamed in Java without changing what
	 * Gson reads or writes.
	 */
	@SerializedName("accountId")
	private String accountId;
	@SerializedName("subIsOnlinepay")
	private String subIsOnlinepay;
	@SerializedName("payType")
	private ArrayList<Integer> payType;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getSubIsOnlinepay() {
		return subIsOnlinepay;
	}

	public void setSubIsOnlinepay(String subIsOnlinepay) {
		this.subIsOnlinepay = subIsOnlinepay;
	}

	public ArrayList<Integer> getPayType() {
		return payType;
	}

	public void setPayType(ArrayList<Integer> payType) {
		this.payType = payType;
	}
	
}
