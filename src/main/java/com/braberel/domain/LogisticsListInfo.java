/*
 * Serializable row for a shipment list: carrier code, mark, tracking number, status, time, order
 * id and product name, all Strings. Each field binds via @SerializedName to the same-named JSON
 * key and has a plain getter and setter. No field has a default, so any key absent from the input
 * reads back as null.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogisticsListInfo implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization accept compatible changes to the class;
	 * changing the value makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * expFirmCode : 111-222-333
	 * expMark : string
	 * expNo : string
	 * expStatus : string
	 * expTime : string
	 * orderId : string
	 * productName : string
	 */

	@SerializedName("expFirmCode")
	private String expFirmCode;
	@SerializedName("expMark")
	private String expMark;
	@SerializedName("expNo")
	private String expNo;
	@SerializedName("expStatus")
	private String expStatus;
	@SerializedName("expTime")
	private String expTime;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("productName")
	private String productName;

	public String getExpFirmCode() {
		return expFirmCode;
	}

	public void setExpFirmCode(String expFirmCode) {
		this.expFirmCode = expFirmCode;
	}

	public String getExpMark() {
		return expMark;
	}

	public void setExpMark(String expMark) {
		this.expMark = expMark;
	}

	public String getExpNo() {
		return expNo;
	}

	public void setExpNo(String expNo) {
		this.expNo = expNo;
	}

	public String getExpStatus() {
		return expStatus;
	}

	public void setExpStatus(String expStatus) {
		this.expStatus = expStatus;
	}

	public String getExpTime() {
		return expTime;
	}

	public void setExpTime(String expTime) {
		this.expTime = expTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
