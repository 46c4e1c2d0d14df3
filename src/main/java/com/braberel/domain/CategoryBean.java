/*
 * Holds one category's id and name as mapped by Gson; the accessors only read and write the two
 * fields.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryBean implements Serializable
{
	private static final long serialVersionUID = -8784824873810407097L;

	/**
	 * The JSON key equals the field name, so a field rename keeps the key fixed only while this
	 * annotation stays.
	 */
	@SerializedName("sectionCategoryId")
	private String sectionCategoryId ; //分类id
	@SerializedName("sectionCategoryName")
	private String sectionCategoryName ; //分类名称

	public String getSectionCategoryId()
	{
		return sectionCategoryId;
	}

	public void setSectionCategoryId(String sectionCategoryId)
	{
		this.sectionCategoryId = sectionCategoryId;
	}

	public String getSectionCategoryName()
	{
		return sectionCategoryName;
	}

	public void setSectionCategoryName(String sectionCategoryName)
	{
		this.sectionCategoryName = sectionCategoryName;
	}
}
