/*
 * Builds a visitor pass record from a JSONObject: buildBean reads eight keys through JSONHelper,
 * gender and hasCar as ints and the rest as strings, and fills a new instance through its setters.
 * Fields are package-private, and serialVersionUID is fixed at 1L.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Visitor implements Serializable {

	private static final long serialVersionUID = 1L;
	String id;
	int gender;
	/**
	 * An int rather than a boolean; buildBean does not tie it to plateNumber, so a record can
	 * carry a plate number whatever hasCar holds.
	 */
	int hasCar;
	String passid;
	/**
	 * Both times are plain strings; nothing here parses them or checks that leaveAt comes after
	 * arriveAt.
	 */
	String leaveAt;
	String arriveAt;
	String surName;
	String plateNumber;

	public static Visitor buildBean(JSONObject jo) {
		Visitor info = new Visitor();
		info.setArriveAt(JSONHelper.getString(jo, "arriveAt"));
		info.setGender(JSONHelper.getInt(jo, "gender"));
		info.setHasCar(JSONHelper.getInt(jo, "hasCar"));
		info.setId(JSONHelper.getString(jo, "id"));
		info.setLeaveAt(JSONHelper.getString(jo, "leaveAt"));
		info.setPassid(JSONHelper.getString(jo, "passid"));
		info.setPlateNumber(JSONHelper.getString(jo, "plateNumber"));
		info.setSurName(JSONHelper.getString(jo, "surName"));

		return info;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getHasCar() {
		return hasCar;
	}

	public void setHasCar(int hasCar) {
		this.hasCar = hasCar;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPassid() {
		return passid;
	}

	public void setPassid(String passid) {
		this.passid = passid;
	}

	public String getLeaveAt() {
		return leaveAt;
	}

	public void setLeaveAt(String leaveAt) {
		this.leaveAt = leaveAt;
	}

	public String getArriveAt() {
		return arriveAt;
	}

	public void setArriveAt(String arriveAt) {
		this.arriveAt = arriveAt;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

}
