/*
 * Holds one community phone entry: id, number, description, type, entry time and owning community,
 * all as strings.
 */
package com.braberel.domain;

/**
 * Fields have package access, so classes in the same package can skip the accessors.
 */
public class PhoneInfo {
	
	//小区电话号码ID
	String communityTelphoneId;

	//电话号码
	String num;

	//电话号码描述
	String numRemark;

	//电话类型
	String numType;

	//数据录入时间
	String intime;
	
	//电话号码所属小区ID
	String communityId;

	/**
	 * The entry's id is stored in communityTelphoneId and reached only through getId and setId.
	 */
	public String getId() {
		return communityTelphoneId;
	}

	public void setId(String id) {
		this.communityTelphoneId = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getNumRemark() {
		return numRemark;
	}

	public void setNumRemark(String numRemark) {
		this.numRemark = numRemark;
	}

	public String getNumType() {
		return numType;
	}

	public void setNumType(String numType) {
		this.numType = numType;
	}

	public String getIntime() {
		return intime;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

}
