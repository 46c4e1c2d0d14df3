/*
 * Holds one group application record: name, status code, description, initiator, times, type and
 * member count. buildBean builds it from a JSONObject. isSelected is a local flag that is not read
 * from JSON and starts false, so it can be toggled without changing any parsed field.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EZCameraApplyInfo implements Serializable {

	/**
	 * Not part of the JSON; only setSelected changes it, and because it is not transient it is
	 * included when the object is serialized.
	 */
	boolean isSelected=false;
	String id;//	string
	String groupName;//	string 群组名
	/**
	 * The codes stay strings, so checks must compare text, for example "5" for the finished state.
	 */
	String status;//	string 状态：1营销部审核中  2管理处审核中  3管理处已审核 4营销部审核 5完成  6.管理处驳回  7营销部驳回  8订购商业无线服务
	String description;//	string 描述
	String inuser;//	string 发起人
	String intime;//	string 发起时间 yyyyMMddHHmmss
	String applyTime;//	string 申请时间
	String groupType;//	string 类型：1.允许对讲 2 不允许
	String userCount;//	string 群组人数

	/**
	 * Reads nine keys, each named like its field, with JSONHelper.getString, so numeric codes such
	 * as status, groupType and userCount stay strings.
	 */
	public static EZCameraApplyInfo buildBean(JSONObject object) throws JSONException {
		EZCameraApplyInfo info=new EZCameraApplyInfo();
		info.setGroupName(JSONHelper.getString(object,"groupName"));
		info.setId(JSONHelper.getString(object,"id"));
		info.setDescription(JSONHelper.getString(object,"description"));
		info.setIntime(JSONHelper.getString(object,"intime"));
		info.setInuser(JSONHelper.getString(object,"inuser"));
		info.setGroupType(JSONHelper.getString(object,"groupType"));
		info.setUserCount(JSONHelper.getString(object,"userCount"));
		info.setStatus(JSONHelper.getString(object,"status"));
		info.setApplyTime(JSONHelper.getString(object,"applyTime"));
		return info;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getInuser() {
		return inuser;
	}

	public void setInuser(String inuser) {
		this.inuser = inuser;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getIntime() {
		return intime;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}
}
