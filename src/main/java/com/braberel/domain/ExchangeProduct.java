/*
 * Holds the summary of one redeemable product, parsed from a JSON object by buildBean. It is
 * Serializable so it can be passed whole between components. It reads a subset of the keys that
 * ExchangProductDetail reads, leaving out album, detail text, terms, redeem limit, status and
 * type.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ExchangeProduct implements Serializable {

	/**
	 * Fixed at 1; Java serialization compares this value when reading saved instances, so it must
	 * change if the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;
 long availableFrom;
 String name;
 /**
  * Unlike ExchangProductDetail.buildBean, it reads no JSON array and so declares no JSONException.
  * Every key goes through JSONHelper, whose handling of missing keys decides the values left in
  * the fields.
  */
 public static ExchangeProduct buildBean(JSONObject json){
	 ExchangeProduct ep=new ExchangeProduct();
	 ep.setAvailableFrom(JSONHelper.getLong(json, "availableFrom"));
	 ep.setAvailableTo(JSONHelper.getLong(json, "availableTo"));
	 ep.setName(JSONHelper.getString(json, "name"));
	 ep.setPicUrl(JSONHelper.getString(json, "picUrl"));
	 ep.setPrice(JSONHelper.getInt(json, "price"));
	 ep.setProductId(JSONHelper.getString(json, "productId"));
	 ep.setRemainingNumber(JSONHelper.getInt(json, "remainingNumber"));
	 ep.setRequiredScore(JSONHelper.getInt(json, "requiredScore"));
	 ep.setTips(JSONHelper.getString(json, "tips"));
	 ep.setUnit(JSONHelper.getString(json, "unit"));
	 return ep;
}
 String productId;
 public long getAvailableTo() {
	return availableTo;
}
public void setAvailableTo(long availableTo) {
	this.availableTo = availableTo;
}
long availableTo;
public String getUnit() {
	return unit;
}
public void setUnit(String unit) {
	this.unit = unit;
}
public int getRequiredScore() {
	return requiredScore;
}
public void setRequiredScore(int requiredScore) {
	this.requiredScore = requiredScore;
}
public int getPrice() {
	return price;
}
public void setPrice(int price) {
	this.price = price;
}
String unit;
int requiredScore;
int price;
String picUrl;
public String getPicUrl() {
	return picUrl;
}
public void setPicUrl(String picUrl) {
	this.picUrl = picUrl;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public long getAvailableFrom() {
	return availableFrom;
}
public void setAvailableFrom(long availableFrom) {
	this.availableFrom = availableFrom;
}
public String getTips() {
	return tips;
}
public void setTips(String tips) {
	this.tips = tips;
}
public int getRemainingNumber() {
	return remainingNumber;
}
public void setRemainingNumber(int remainingNumber) {
	this.remainingNumber = remainingNumber;
}
String tips;
int remainingNumber;
public String getProductId() {
	return productId;
}
public void setProductId(String productId) {
	this.productId = productId;
}
}
