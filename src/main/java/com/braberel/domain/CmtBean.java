/*
 * Holds a community's id, name, office phone, address review flag and health code settings, built
 * from a JSONObject by buildBean.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class CmtBean {
	private String communityId;//int 社区ID
	private String communityName;//string 社区名称
	private String communityPhone;//int 管理处电话
	private String userAddressExamine;//int 是否审核地址
	private String healthHomeUrl;//string 健康码地址
	private String healthH5Enable;//string 是否使用H5健康码功能，0不启用，1启用

	/**
	 * Copies six keys, each named like its field, through JSONHelper.getString. Every value is
	 * therefore kept as a String, including those the field comments describe as int.
	 */
	public static CmtBean buildBean(JSONObject object) {
		CmtBean cmtBean = new CmtBean();
		cmtBean.setCommunityId(JSONHelper.getString(object, "communityId"));
		cmtBean.setCommunityName(JSONHelper.getString(object, "communityName"));
		cmtBean.setCommunityPhone(JSONHelper.getString(object, "communityPhone"));
		cmtBean.setUserAddressExamine(JSONHelper.getString(object, "userAddressExamine"));
		cmtBean.setHealthHomeUrl(JSONHelper.getString(object, "healthHomeUrl"));
		cmtBean.setHealthH5Enable(JSONHelper.getString(object, "healthH5Enable"));
		return cmtBean;
	}

	public String getCommunityPhone() {
		return communityPhone;
	}

	public void setCommunityPhone(String communityPhone) {
		this.communityPhone = communityPhone;
	}

	public String getUserAddressExamine() {
		return userAddressExamine;
	}

	public void setUserAddressExamine(String userAddressExamine) {
		this.userAddressExamine = userAddressExamine;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getHealthHomeUrl() {
		return healthHomeUrl;
	}

	public void setHealthHomeUrl(String healthHomeUrl) {
		this.healthHomeUrl = healthHomeUrl;
	}

	/**
	 * Returns the raw flag text. No boolean form is offered here, so the flag has to be compared
	 * as text, for example against "1".
	 */
	public String getHealthH5Enable() {
		return healthH5Enable;
	}

	public void setHealthH5Enable(String healthH5Enable) {
		this.healthH5Enable = healthH5Enable;
	}
}
