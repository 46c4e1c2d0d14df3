/*
 * Holds the payment data for one order: abnormal count, message and status, amount to pay, order
 * total and delivery cost, allowed payment types, order id, delivery type and pickup time. Amounts
 * are kept as strings, so any arithmetic must parse them first; the accessors store and return
 * values without checks.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfo implements  Serializable{
	private static final long serialVersionUID = 1L;

	//异常数量
	private int abnormalCount;
	//异常描述
	private String abnormalMsg;

	//异常状态
	private int abnormalStauts;
	
	// 支付金额
	private String money;
	
	// 订单总额，配送成本
	private String orderMoney;
	/**
	 * orderMoneyExpenses is the delivery cost, and orderMoney above it is the order total.
	 */
	private String orderMoneyExpenses;

	//支付方式
	private ArrayList<Integer> payType;
	
	/**
	 * payType is a list of Integer codes and stays null until set; the int fields abnormalCount
	 * and abnormalStauts read 0 when never set.
	 */
	private String orderId;

	//派送方式
	private String deliveryType;

	//取餐时间
	private String referTime;

	public String getReferTime() {
		return referTime;
	}

	public void setReferTime(String referTime) {
		this.referTime = referTime;
	}

	public int getAbnormalStauts() {
		return abnormalStauts;
	}

	public void setAbnormalStauts(int abnormalStauts) {
		this.abnormalStauts = abnormalStauts;
	}

	public String getAbnormalMsg() {
		return abnormalMsg;
	}

	public void setAbnormalMsg(String abnormalMsg) {
		this.abnormalMsg = abnormalMsg;
	}

	public int getAbnormalCount() {
		return abnormalCount;
	}

	public void setAbnormalCount(int abnormalCount) {
		this.abnormalCount = abnormalCount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderMoneyExpenses() {
		return orderMoneyExpenses;
	}

	public void setOrderMoneyExpenses(String orderMoneyExpenses) {
		this.orderMoneyExpenses = orderMoneyExpenses;
	}

	public ArrayList<Integer> getPayType() {
		return payType;
	}

	public void setPayType(ArrayList<Integer> payType) {
		this.payType = payType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
}
