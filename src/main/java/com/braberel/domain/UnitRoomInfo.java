/*
 * Holds a room's location (community, building, block, entrance unit, room number and id, a detail
 * string and an owner asset id) plus a display name and an int sort key. Several accessors use
 * names other than their fields, so go by the field a method touches.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UnitRoomInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private fields, so classes in com.braberel.domain can read and write them without
	 * the accessors.
	 */
	String communityId;
	String communityName;
	/**
	 * Read and written only through getEntranceNumber and setEntranceNumber.
	 */
	String unit;
	/**
	 * Read and written through getRoomNumber and setRoomNumber.
	 */
	String room;
	String roomId;
	String buildingNumber;
	String blockName;
	String unitRoomDetail;

	String ownerAssetId;

	public String getOwnerAssetId() {
		return ownerAssetId;
	}

	public void setOwnerAssetId(String assetId) {
		this.ownerAssetId = assetId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}


	public String getUnitRoomDetail() {
		return unitRoomDetail;
	}

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public void setUnitRoomDetail(String unitRoomDetail) {
		this.unitRoomDetail = unitRoomDetail;
	}

	private String name;
	/**
	 * An int, so it reads 0 until setSortLetters is called.
	 */
	private int sortLetters;  //显示数据拼音的首字母

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(int sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getRoomNumber() {
		return room;
	}

	public void setRoomNumber(String roomNumber) {
		this.room = roomNumber;
	}

	public String getEntranceNumber() {
		return unit;
	}

	public void setEntranceNumber(String entranceNumber) {
		this.unit = entranceNumber;
	}
}
