/*
 * Describes one property a user owns or is linked to: its community, block, building, unit and
 * room, along with location, review flags and role fields, mapped from JSON by Gson through
 * @SerializedName. Apart from plain accessors, toStringWithCommName builds a display address from
 * the location parts.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 业主资产
 */

public class OwnerAssetBean implements Serializable {

	private static final long serialVersionUID = -2386846985720468284L;
	/**
	 * Each JSON key below equals its field name, so renaming a field leaves the mapping unchanged
	 * as long as its annotation stays.
	 */
	@SerializedName("ownerAssetId")
	private String ownerAssetId;// 业主资产ID
	@SerializedName("communityId")
	private String communityId;// 小区ID
	@SerializedName("userId")
	private String userId;// 业主ID
	@SerializedName("room")
	private String room;// 房屋
	@SerializedName("communityName")
	private String communityName;// 社区名称
	@SerializedName("blockName")
	private String blockName;// 区号
	@SerializedName("buildingNumber")
	private String buildingNumber;// 栋号
	@SerializedName("unit")
	private String unit;// 单元
	@SerializedName("roomId")
	private String roomId;// 房屋ID
	@SerializedName("commitDuty")
	private String commitDuty;// 标志位
	@SerializedName("isCommit")
	private int isCommit;// 乐居审核完成
	/**
	 * Exposed through getIsDefault and setIsDefault, yet the JSON key remains "isCurrent".
	 */
	@SerializedName("isCurrent")
	private boolean isCurrent;// 是否是默认房屋(false 不是默认 true 是默认)
	@SerializedName("userRelation")
	private String userRelation;// 与户主表关系
	@SerializedName("areaCode")
	private String areaCode;// 地区编号
	@SerializedName("latitude")
	private String latitude; // 纬度
	@SerializedName("longitude")
	private String longitude; // 经度
	@SerializedName("cityName")
	private String cityName; // 城市名称
	@SerializedName("isExamine")
	private int isExamine;// 是否是业主
	private String isHouseHolder;// 是否是户主
	private String isHouseManage;// 是否是管理员
	@SerializedName("userType")
	private int userType;// 用户类型1 管理员 2 通用

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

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

	public String getCommitDuty() {
		return commitDuty;
	}

	public void setCommitDuty(String commitDuty) {
		this.commitDuty = commitDuty;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getIsCommit() {
		return isCommit;
	}

	public void setIsCommit(int isCommit) {
		this.isCommit = isCommit;
	}

	/**
	 * Reads the isCurrent field; the accessor name differs from both the field and its JSON key.
	 */
	public boolean getIsDefault() {
		return isCurrent;
	}

	public void setIsDefault(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public int getIsExamine() {
		return isExamine;
	}

	public void setIsExamine(int isExamine) {
		this.isExamine = isExamine;
	}

	public String getIsHouseHolder() {
		return isHouseHolder;
	}

	public void setIsHouseHolder(String isHouseHolder) {
		this.isHouseHolder = isHouseHolder;
	}

	public String getIsHouseManage() {
		return isHouseManage;
	}

	public void setIsHouseManage(String isHouseManage) {
		this.isHouseManage = isHouseManage;
	}

	public String getOwnerAssetId() {
		return ownerAssetId;
	}

	public void setOwnerAssetId(String ownerAssetId) {
		this.ownerAssetId = ownerAssetId;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserRelation() {
		return userRelation;
	}

	public void setUserRelation(String userRelation) {
		this.userRelation = userRelation;
	}

	public int getUserType() {
		return userType;
	}

	/**
	 * Per the field comment, 1 means administrator and 2 general; the setter accepts any int
	 * without checking.
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String toStringWithCommName(){
		// Appends each non-blank part in the order community, block, building, unit, room, joined
		// with "-". Parts are tested after trimming but appended untrimmed. Example: "Garden", a
		// blank block, "3", "2", "101" give "Garden-3-2-101". With a blank community name the
		// result starts with "-", e.g. "-A-5".
		StringBuffer sb = new StringBuffer();
		if(communityName!=null && communityName.trim().length()>0)
			sb.append(communityName);
		if(blockName!=null && blockName.trim().length()>0)
			sb.append("-" + blockName);
		if(buildingNumber!=null && buildingNumber.trim().length()>0)
			sb.append("-" + buildingNumber);
		if(unit!=null && unit.trim().length()>0)
			sb.append("-" + unit);
		if(room!=null && room.trim().length()>0)
			sb.append("-" + room);
		return sb.toString();
	}
}
