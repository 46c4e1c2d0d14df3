/*
 * Holds one rule entry as Strings and builds it from a JSONObject: buildBean reads eleven named
 * keys through JSONHelper.getString and passes each to the matching setter. The class is
 * Serializable, and every field is a String, so all of them travel with the object when
 * serialized.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class RuleBean implements Serializable{
	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String content;

	private String id;

	private String icon;

	private String title;

	/**
	 * sort, status and viewCount are Strings, so no numeric parsing or ordering happens in this
	 * class.
	 */
	private String sort;

	private String status;

	private String communityName;

	private String communityId;

	/**
	 * Reached only through getDate and setDate, so in buildBean the JSON key date, not intime,
	 * fills it.
	 */
	private String intime;

	private String viewCount;

	private String inuser;

	public String getKnowledgeInfoId() {
		return knowledgeInfoId;
	}

	public void setKnowledgeInfoId(String knowledgeInfoId) {
		this.knowledgeInfoId = knowledgeInfoId;
	}

	/**
	 * buildBean never sets this field, so beans built from JSON keep it null until
	 * setKnowledgeInfoId is called.
	 */
	private String knowledgeInfoId;

	public String getInuser() {
		return inuser;
	}

	public void setInuser(String inuser) {
		this.inuser = inuser;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getDate() {
		return intime;
	}

	public void setDate(String intime) {
		this.intime = intime;
	}

	public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * 得到小区id
	 */
	public String getCommunityId() {
		return communityId;
	}

	/**
	 * 设置小区id
	 */
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	/**
	 * 创建对象
	 */
	public static RuleBean buildBean(JSONObject jsonObject) {
		// Starts from a fresh bean, so any field not read below keeps its default null; what a
		// missing key yields depends on JSONHelper.getString.
		RuleBean bean = new RuleBean();
		bean.setCommunityId(JSONHelper.getString(jsonObject, "communityId"));
		bean.setCommunityName(JSONHelper.getString(jsonObject, "communityName"));
		bean.setContent(JSONHelper.getString(jsonObject, "content"));
		bean.setDate(JSONHelper.getString(jsonObject, "date"));
		bean.setIcon(JSONHelper.getString(jsonObject, "icon"));
		bean.setId(JSONHelper.getString(jsonObject, "id"));
		bean.setInuser(JSONHelper.getString(jsonObject, "inuser"));
		bean.setSort(JSONHelper.getString(jsonObject, "sort"));
		bean.setStatus(JSONHelper.getString(jsonObject, "status"));
		bean.setTitle(JSONHelper.getString(jsonObject, "title"));
		bean.setViewCount(JSONHelper.getString(jsonObject, "viewCount"));
		return bean;
	}
}
