/*
 * Represents one redemption order with its contact details, time strings, status and a list of
 * ordered items. buildBean reads the header fields through JSONHelper. It then turns each element
 * of the orderItem array into an ExchangeProItem using that class's own buildBean, and finally
 * reads the status, the score total and the remaining times. Date-time values stay as the strings
 * found in the JSON; nothing here parses them.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePro {
   String acceptDateTime;
   String contactAddress;
   public String getPicurl() {
	return picurl;
}
public void setPicurl(String picurl) {
	this.picurl = picurl;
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
/**
 * These item-level fields mirror ExchangeProItem, but buildBean never sets them; they hold values
 * only when callers use the setters.
 */
int bookedNumber;
String name;
String productId;
   String picurl;
   int requiredScore;
/**
 * Throws JSONException when orderItem is absent or not an array. The string fields set before that
 * point are lost with the partly filled object, because the exception leaves the method.
 */
public static ExchangePro buildBean(JSONObject json) throws JSONException{
	   ExchangePro ep= new ExchangePro();
	   ep.setAcceptDateTime(JSONHelper.getString(json, "acceptDateTime"));
	   ep.setContactAddress(JSONHelper.getString(json, "contactAddress"));
	   ep.setContactName(JSONHelper.getString(json, "contactName"));
	   ep.setContactPhoneNumber(JSONHelper.getString(json, "contactPhoneNumber"));
	   ep.setFeedback(JSONHelper.getString(json, "feedback"));
	   ep.setOrderCode(JSONHelper.getString(json, "orderCode"));
	   List<ExchangeProItem> list=new ArrayList<ExchangeProItem>();
	   // Items are added in array order, so getOrderItem returns them as listed in the JSON; an
	   // empty array gives an empty list.
	   JSONArray array=json.getJSONArray("orderItem");
	   for(int i=0;i<array.length();i++){
		   // getJSONObject throws JSONException if an element is not an object, which aborts the
		   // whole order rather than skipping that item.
		   list.add(ExchangeProItem.buildBean(array.getJSONObject(i)));
	   }
	   ep.setOrderItem(list);;
	   ep.setOrderStatus(JSONHelper.getInt(json, "orderStatus"));
	   ep.setProcessDateTime(JSONHelper.getString(json, "processDateTime"));
	   // requiredTotalScore is taken as given and not summed from the items' requiredScore and
	   // bookedNumber, so the two can disagree if the JSON does.
	   ep.setRequiredTotalScore(JSONHelper.getInt(json, "requiredTotalScore"));
	   ep.setServiceName(JSONHelper.getString(json, "serviceName"));
	   ep.setSubmitDateTime(JSONHelper.getString(json, "submitDateTime"));
	   return ep;
}
   String contactName;
   String contactPhoneNumber;
   String feedback;
   String orderCode;
public String getFeedback() {
	return feedback;
}
public void setFeedback(String feedback) {
	this.feedback = feedback;
}
public String getOrderCode() {
	return orderCode;
}
public void setOrderCode(String orderCode) {
	this.orderCode = orderCode;
}
public String getContactName() {
	return contactName;
}
public void setContactName(String contactName) {
	this.contactName = contactName;
}
public String getSubmitDateTime() {
	return submitDateTime;
}
public void setSubmitDateTime(String submitDateTime) {
	this.submitDateTime = submitDateTime;
}
String submitDateTime;
public String getAcceptDateTime() {
	return acceptDateTime;
}
public void setAcceptDateTime(String acceptDateTime) {
	this.acceptDateTime = acceptDateTime;
}
public String getProcessDateTime() {
	return processDateTime;
}
public void setProcessDateTime(String processDateTime) {
	this.processDateTime = processDateTime;
}
public List<ExchangeProItem> getOrderItem() {
	return orderItem;
}
public void setOrderItem(List<ExchangeProItem> orderItem) {
	this.orderItem = orderItem;
}
public String getContactPhoneNumber() {
	return contactPhoneNumber;
}
public void setContactPhoneNumber(String contactPhoneNumber) {
	this.contactPhoneNumber = contactPhoneNumber;
}
public int getOrderStatus() {
	return orderStatus;
}
public void setOrderStatus(int orderStatus) {
	this.orderStatus = orderStatus;
}
public int getRequiredTotalScore() {
	return requiredTotalScore;
}
public void setRequiredTotalScore(int requiredTotalScore) {
	this.requiredTotalScore = requiredTotalScore;
}
public String getContactAddress() {
	return contactAddress;
}
public void setContactAddress(String contactAddress) {
	this.contactAddress = contactAddress;
}
public String getServiceName() {
	return serviceName;
}
public void setServiceName(String serviceName) {
	this.serviceName = serviceName;
}
String processDateTime;
   List<ExchangeProItem> orderItem;
   int orderStatus;
   int requiredTotalScore; 
   String serviceName; 
}
