/*
 * Carries the full detail of one redeemable product. The static buildBean builds it from a JSON
 * object, and callers then read it through getters. It is Serializable, so it can be passed whole
 * wherever objects are serialized. buildBean copies each JSON key into the field of the same name,
 * except album, which it turns from a JSON array into a list of strings.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangProductDetail implements Serializable {

	/**
	 * Fixed at 1; Java serialization compares this value when reading saved instances, so it must
	 * change if the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;
List<String> album;
 long availableFrom;
 long availableTo;
 String detailDesc;
 int maxRedeemNumber;
 String name;
 String picUrl;
 public static ExchangProductDetail buildBean(JSONObject json) throws JSONException{
	 ExchangProductDetail pd=new ExchangProductDetail();
     // getJSONArray throws JSONException when album is absent or not an array, which is why
     // buildBean declares that exception; every other key goes through JSONHelper instead.
     JSONArray array=json.getJSONArray("album");
     List<String> list=new ArrayList<String>();
     // Copies the array in index order, so album keeps the JSON order; an empty array yields an
     // empty list, not null.
     for(int i=0;i<array.length();i++){
    	 list.add(array.getString(i));
     }
     pd.setAlbum(list);
     pd.setAvailableFrom(JSONHelper.getLong(json, "availableFrom"));
     pd.setAvailableTo(JSONHelper.getLong(json, "availableTo"));
     pd.setDetailDesc(JSONHelper.getString(json, "detailDesc"));
     pd.setMaxRedeemNumber(JSONHelper.getInt(json, "maxRedeemNumber"));
     pd.setName(JSONHelper.getString(json, "name"));
     pd.setPicUrl(JSONHelper.getString(json, "picUrl"));
     pd.setPrice(JSONHelper.getInt(json, "price"));
     pd.setProductId(JSONHelper.getString(json, "productId"));
     pd.setProductStatus(JSONHelper.getInt(json, "productStatus"));
     // The key string must stay ptoductType for this value to be read; the field and its accessors
     // use the same spelling.
     pd.setPtoductType(JSONHelper.getInt(json, "ptoductType"));
     pd.setRemainingNumber(JSONHelper.getInt(json, "remainingNumber"));
     pd.setRequiredScore(JSONHelper.getInt(json, "requiredScore"));
     pd.setTerms(JSONHelper.getString(json, "terms"));
     pd.setTips(JSONHelper.getString(json, "tips"));
     pd.setUnit(JSONHelper.getString(json, "unit"));
     return pd;
 }
public int getPtoductType() {
	return ptoductType;
}
public void setPtoductType(int ptoductType) {
	this.ptoductType = ptoductType;
}
int ptoductType;
 public long getAvailableTo() {
	return availableTo;
}
public void setAvailableTo(long availableTo) {
	this.availableTo = availableTo;
}
int requiredScore;
 public int getRequiredScore() {
	return requiredScore;
}
public void setRequiredScore(int requiredScore) {
	this.requiredScore = requiredScore;
}
public String getPicUrl() {
	return picUrl;
}
public void setPicUrl(String picUrl) {
	this.picUrl = picUrl;
}
public String getTerms() {
	return terms;
}
public void setTerms(String terms) {
	this.terms = terms;
}
String terms;
 public List<String> getAlbum() {
	return album;
}
public void setAlbum(List<String> album) {
	this.album = album;
}
public int getMaxRedeemNumber() {
	return maxRedeemNumber;
}
public void setMaxRedeemNumber(int maxRedeemNumber) {
	this.maxRedeemNumber = maxRedeemNumber;
}
public String getDetailDesc() {
	return detailDesc;
}
public void setDetailDesc(String detailDesc) {
	this.detailDesc = detailDesc;
}
 String productId;
String unit;
int price;
int productStatus;
public String getProductId() {
	return productId;
}
public void setProductId(String productId) {
	this.productId = productId;
}
public String getUnit() {
	return unit;
}
public void setUnit(String unit) {
	this.unit = unit;
}
public int getPrice() {
	return price;
}
public void setPrice(int price) {
	this.price = price;
}
public int getProductStatus() {
	return productStatus;
}
public void setProductStatus(int productStatus) {
	this.productStatus = productStatus;
}

String tips;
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
int remainingNumber;
}
