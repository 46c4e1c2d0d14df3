/*
 * Holds one review, with the reviewer, star rating, average price, text and time, filled from a
 * JSONObject by buildBean.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class DiscussInfo
{
	String  id;//	String 评论ID
	String  inuser;//	String  评论人ID
	String  inuserName;//	String 评论人姓名
	/**
	 * Kept as an int, so the rating is a whole number of stars.
	 */
	int  starCnt;//	int 星级
	int  avgPrice;//	int 平均价格
	String  discussContent;//	String 内容
	String  intime;//	String 时间
	/**
	 * Reads avgPrice and starCnt with JSONHelper.getInt and the other five keys with getString.
	 * Each key has the same name as its field, so the JSON keys and fields line up one to one.
	 */
	public static DiscussInfo buildBean(JSONObject object) {
		DiscussInfo discussInfo=new DiscussInfo();
		discussInfo.setAvgPrice(JSONHelper.getInt(object,"avgPrice"));
		discussInfo.setDiscussContent(JSONHelper.getString(object,"discussContent"));
		discussInfo.setId(JSONHelper.getString(object,"id"));
		discussInfo.setIntime(JSONHelper.getString(object,"intime"));
		discussInfo.setInuser(JSONHelper.getString(object,"inuser"));
		discussInfo.setInuserName(JSONHelper.getString(object,"inuserName"));
		discussInfo.setStarCnt(JSONHelper.getInt(object,"starCnt"));
		return discussInfo;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getInuser()
	{
		return inuser;
	}
	public void setInuser(String inuser)
	{
		this.inuser = inuser;
	}
	public String getInuserName()
	{
		return inuserName;
	}
	public void setInuserName(String inuserName)
	{
		this.inuserName = inuserName;
	}
	public int getStarCnt()
	{
		return starCnt;
	}
	public void setStarCnt(int starCnt)
	{
		this.starCnt = starCnt;
	}
	public int getAvgPrice()
	{
		return avgPrice;
	}
	public void setAvgPrice(int avgPrice)
	{
		this.avgPrice = avgPrice;
	}
	public String getDiscussContent()
	{
		return discussContent;
	}
	public void setDiscussContent(String discussContent)
	{
		this.discussContent = discussContent;
	}
	public String getIntime()
	{
		return intime;
	}
	public void setIntime(String intime)
	{
		this.intime = intime;
	}
}
