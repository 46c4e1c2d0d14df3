/*
 * Builds a subject's payment and pricing settings from a JSONObject: buildBean reads seven keys
 * through JSONHelper, five as strings and minMoney and freightMoney as ints, and fills a new
 * instance through its setters. The fields are package-private, so classes in com.braberel.domain
 * can also read and write them without the accessors.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class SubjectInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	String sub_alipay;
	String sub_is_onlinepay;
	String canGiveOthers;
	/**
	 * Kept as a String, whereas minMoney and freightMoney are ints and ShopCartCheckBean uses
	 * doubles, so any comparison across them needs conversion.
	 */
	String sub_minprice;

	int minMoney;
	int freightMoney;

	String sub_unionpay;

	/**
	 * Each key is read on its own, so the order of the calls does not matter, and a new key needs
	 * one more line here plus a field and setter.
	 */
	public static SubjectInfo buildBean(JSONObject jo) {
		SubjectInfo info = new SubjectInfo();
		info.setSub_alipay(JSONHelper.getString(jo, "sub_alipay"));
		info.setSub_is_onlinepay(JSONHelper.getString(jo, "sub_is_onlinepay"));
		info.setSub_minprice(JSONHelper.getString(jo, "sub_minprice"));
		info.setSub_unionpay(JSONHelper.getString(jo, "sub_unionpay"));
		info.setCanGiveOthers(JSONHelper.getString(jo, "canGiveOthers"));
		info.setFreightMoney(JSONHelper.getInt(jo, "freightMoney"));
		info.setMinMoney(JSONHelper.getInt(jo, "minMoney"));
		return info;
	}

	public int getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}

	public int getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(int freightMoney) {
		this.freightMoney = freightMoney;
	}

	public String getSub_is_onlinepay() {
		return sub_is_onlinepay;
	}

	public void setSub_is_onlinepay(String sub_is_onlinepay) {
		this.sub_is_onlinepay = sub_is_onlinepay;
	}

	public String getCanGiveOthers() {
		return canGiveOthers;
	}

	public void setCanGiveOthers(String canGiveOthers) {
		this.canGiveOthers = canGiveOthers;
	}

	public String getSub_alipay() {
		return sub_alipay;
	}

	public void setSub_alipay(String sub_alipay) {
		this.sub_alipay = sub_alipay;
	}

	public String getSub_unionpay() {
		return sub_unionpay;
	}

	public void setSub_unionpay(String sub_unionpay) {
		this.sub_unionpay = sub_unionpay;
	}

	public String getSub_minprice() {
		return sub_minprice;
	}

	public void setSub_minprice(String sub_minprice) {
		this.sub_minprice = sub_minprice;
	}
}
