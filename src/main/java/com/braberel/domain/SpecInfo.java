/*
 * Holds one product specification line (price as text, spec and subject ids, an int quantity, name
 * and unit), with serialVersionUID fixed at 1L so serialized instances stay readable after
 * compatible field changes.
 */
package com.braberel.domain;

import java.io.Serializable;

public class SpecInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemPrice;
	private String specId;
	private int itemNum;
	private String subjectId;
	private String itemName;
	private String itemUnit;


	public String getItemPrice() {
		return itemPrice;
	}
	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}
	public String getSpecId() {
		return specId;
	}
	public void setSpecId(String specId) {
		this.specId = specId;
	}
	public int getItemNum() {
		return itemNum;
	}
	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
	public String getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getItemUnit() {
		return itemUnit;
	}
	/**
	 * The parameter is named specName, but the value lands in itemUnit and is what getItemUnit
	 * returns.
	 */
	public void setItemUnit(String specName) {
		this.itemUnit = specName;
	}
}
