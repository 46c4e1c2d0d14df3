/*
 * Holds a city entry; buildBean fills the city name, id and pinyin from a JSONObject, while name
 * and sortLetters are set separately.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class CityInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Backs getCityName and setCityName; the field names here differ from the JSON keys that
	 * buildBean reads.
	 */
	String value ;
	/***
	 * 城市id
	 */
	String codewordId ;
	/**
	 * 拼音
	 */
	String remark ;
	/**
	 * 小区名称
	 */
	private String name;
	/**
	 * 首字母
	 */
	private String sortLetters; // 显示数据拼音的首字母
	public String getCityName()
	{
		return value;
	}

	public void setCityName(String cityName)
	{
		this.value = cityName;
	}

	public String getCityId()
	{
		return codewordId;
	}

	public void setCityId(String cityId)
	{
		this.codewordId = cityId;
	}

	public String getPin()
	{
		return remark;
	}

	public void setPin(String pin)
	{
		this.remark = pin;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSortLetters()
	{
		return sortLetters;
	}

	public void setSortLetters(String sortLetters)
	{
		this.sortLetters = sortLetters;
	}

	/**
	 * Reads the keys "cityName", "cityId" and "pin" through JSONHelper; name and sortLetters stay
	 * null.
	 */
	public static CityInfo buildBean(JSONObject obj){
		CityInfo info=new CityInfo();
		info.setCityName(JSONHelper.getString(obj,"cityName"));
		info.setCityId(JSONHelper.getString(obj,"cityId"));
		info.setPin(JSONHelper.getString(obj,"pin"));
		return info;
	}
}
