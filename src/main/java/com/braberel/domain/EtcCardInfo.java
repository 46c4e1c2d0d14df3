/*
 * Holds one typed card entry parsed from JSON, through either of two static factories that differ
 * in which keys they read.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class EtcCardInfo {
	String remark;
	String codewordId;
	String value;
	public String getContent() {
		return remark;
	}
	public void setContent(String content) {
		this.remark = content;
	}
	public String getTypeId() {
		return codewordId;
	}
	public void setTypeId(String typeId) {
		this.codewordId = typeId;
	}
	public String getTypeName() {
		return value;
	}
	public void setTypeName(String typeName) {
		this.value = typeName;
	}
	/**
	 * Fills codewordId, value and remark from the keys typeId, typeName and content, so the setter
	 * names, not the field names, match the JSON keys.
	 */
	public static EtcCardInfo buildBean(JSONObject json){
		EtcCardInfo card=new EtcCardInfo();
		card.setTypeId(JSONHelper.getString(json, "typeId"));
		card.setTypeName(JSONHelper.getString(json, "typeName"));
		card.setContent(JSONHelper.getString(json, "content"));
		return card;
	} 
	
	/**
	 * Reads only the jubName key into value and leaves codewordId and remark null.
	 */
	public static EtcCardInfo buildBean1(JSONObject json){
		EtcCardInfo card=new EtcCardInfo();
		card.setTypeName(JSONHelper.getString(json, "jubName"));
		return card;
	}
}
