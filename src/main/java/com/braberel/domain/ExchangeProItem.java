/*
 * Holds one line of a redemption order. buildBean fills it from a JSON object, and ExchangePro
 * calls buildBean once for each element of its orderItem array.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class ExchangeProItem {
   int bookedNumber;
   String name;
   String productId;
   String picurl;
   int requiredScore;
/**
 * Reads bookedNumber, name, productId and requiredScore through JSONHelper. picurl is not read
 * here, so it stays null unless setPicurl is called.
 */
public static ExchangeProItem buildBean(JSONObject json){
	ExchangeProItem epi=new ExchangeProItem();
	epi.setBookedNumber(JSONHelper.getInt(json, "bookedNumber"));
	epi.setName(JSONHelper.getString(json, "name"));
    epi.setProductId(JSONHelper.getString(json, "productId"));
    epi.setRequiredScore(JSONHelper.getInt(json, "requiredScore"));
    return epi;
}
public int getRequiredScore() {
	return requiredScore;
}
public void setRequiredScore(int requiredScore) {
	this.requiredScore = requiredScore;
}
public int getBookedNumber() {
	return bookedNumber;
}
public void setBookedNumber(int bookedNumber) {
	this.bookedNumber = bookedNumber;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getProductId() {
	return productId;
}
public void setProductId(String productId) {
	this.productId = productId;
}
public String getPicurl() {
	return picurl;
}
public void setPicurl(String picurl) {
	this.picurl = picurl;
}

}
