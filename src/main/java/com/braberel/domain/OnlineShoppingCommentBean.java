/*
 * Holds one buyer review of a shop order for display: avatar, names, text, quality and delivery
 * scores, time in raw and formatted form, type, reply state, reply text and image list. Values are
 * set and read through plain accessors; only the reply getter changes what it returns.
 */
package com.braberel.domain;

import java.util.List;

public class OnlineShoppingCommentBean{

	private String headPicName;
	private String nickName;
	private String appraiseUser; //发表评价人的登录名
	private String appraiseContent; //评价内容
	private String appraiseQuality;  //商品评分
	private String appraiseSpeed;  //配送评分
	/**
	 * appraiseTime and appraiseTimeStr are independent; setting one does not update the other, so
	 * whoever fills the bean must set both if both are shown.
	 */
	private String appraiseTime;
	private String appraiseTimeStr;
	private String appraiseType; //评价类型
	private String isReply;  //是否回复
	private String replyContent;//回复内容
	/**
	 * Stored by reference and null until set.
	 */
	private List<String> appraiseImgs;

	public String getAppraiseTimeStr() {
		return appraiseTimeStr;
	}

	public void setAppraiseTimeStr(String appraiseTimeStr) {
		this.appraiseTimeStr = appraiseTimeStr;
	}

	public String getHeadPicName() {
		return headPicName;
	}

	public void setHeadPicName(String headPicName) {
		this.headPicName = headPicName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAppraiseUser() {
		return appraiseUser;
	}

	public void setAppraiseUser(String appraiseUser) {
		this.appraiseUser = appraiseUser;
	}

	public String getAppraiseContent() {
		return appraiseContent;
	}

	public void setAppraiseContent(String appraiseContent) {
		this.appraiseContent = appraiseContent;
	}

	public String getAppraiseQuality() {
		return appraiseQuality;
	}

	public void setAppraiseQuality(String appraiseQuality) {
		this.appraiseQuality = appraiseQuality;
	}

	public String getAppraiseSpeed() {
		return appraiseSpeed;
	}

	public void setAppraiseSpeed(String appraiseSpeed) {
		this.appraiseSpeed = appraiseSpeed;
	}

	public String getAppraiseTime() {
		return appraiseTime;
	}

	public void setAppraiseTime(String appraiseTime) {
		this.appraiseTime = appraiseTime;
	}

	public String getAppraiseType() {
		return appraiseType;
	}

	public void setAppraiseType(String appraiseType) {
		this.appraiseType = appraiseType;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	public String getReplyContent() {
		// Never returns null: a missing reply becomes "", so callers can use the result directly
		// as text, and null reads the same as an explicit "".
		return replyContent==null? "" : replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public List<String> getAppraiseImgs() {
		return appraiseImgs;
	}

	public void setAppraiseImgs(List<String> appraiseImgs) {
		this.appraiseImgs = appraiseImgs;
	}
}
