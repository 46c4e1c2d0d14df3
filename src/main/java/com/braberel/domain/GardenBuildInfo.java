/*
 * Describes one building or room entry within a garden, parsed from JSON by buildBean and
 * Serializable so it can be passed whole between components. buildBean fills the location and id
 * fields. name, sortLetters and gardenDetail are set only through setters after parsing.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class GardenBuildInfo  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	String blockName;
	/**
	 * Stored as an int and read with JSONHelper.getInt; nothing here limits it to particular
	 * values.
	 */
	int hasHouseInfo;
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	String roomId;
	public int getHasHouseInfo() {
		return hasHouseInfo;
	}
	public void setHasHouseInfo(int hasHouseInfo) {
		this.hasHouseInfo = hasHouseInfo;
	}
	public String getGardenPin() {
		return gardenPin;
	}
	public void setGardenPin(String gardenPin) {
		this.gardenPin = gardenPin;
	}
	String gardenPin;
	public String getBlockName() {
		return blockName;
	}
	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}
	public String getBuildingNumber() {
		return buildingNumber;
	}
	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}
	String buildingNumber;
	public String getCommunityDetailId() {
		return communityDetailId;
	}
	public void setCommunityDetailId(String communityDetailId) {
		this.communityDetailId = communityDetailId;
	}
	String communityDetailId;
	private String name;
    /**
     * sortLetters is stored apart from name, so any sorting by it relies on whoever fills it to
     * keep it in step with name.
     */
    private String sortLetters;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	/**
	 * Reads six keys; gardenDetail, name and sortLetters are left null here, so an instance fresh
	 * from buildBean returns null from their getters.
	 */
	public static GardenBuildInfo buildBean(JSONObject json){
		GardenBuildInfo info=new GardenBuildInfo();
		info.setBlockName(JSONHelper.getString(json, "blockName"));
		info.setCommunityDetailId(JSONHelper.getString(json, "communityDetailId"));
		info.setGardenPin(JSONHelper.getString(json, "gardenPin"));
		info.setBuildingNumber(JSONHelper.getString(json, "buildingNumber"));
		info.setHasHouseInfo(JSONHelper.getInt(json, "hasHouseInfo"));
		info.setRoomId(JSONHelper.getString(json, "roomId"));
		return info;
	}
	String gardenDetail;
	public String getGardenDetail() {
		return gardenDetail;
	}
	public void setGardenDetail(String gardenDetail) {
		this.gardenDetail = gardenDetail;
	}
}
