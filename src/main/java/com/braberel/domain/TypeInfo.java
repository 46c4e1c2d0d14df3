/*
 * Builds a type entry from a JSONObject, reading typeId and typeName as strings.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class TypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the type id: setTypeId and getTypeId use codewordId, and setTypeName and getTypeName
	 * use value.
	 */
	private String codewordId;
	private String value;

	public static TypeInfo buildBean(JSONObject jo) {
		TypeInfo info = new TypeInfo();
		info.setTypeId(JSONHelper.getString(jo, "typeId"));
		info.setTypeName(JSONHelper.getString(jo, "typeName"));

		return info;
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
}
