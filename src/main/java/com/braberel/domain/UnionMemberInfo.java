/*
 * Holds one union member's profile as eleven String fields with plain accessors and a fixed
 * serialVersionUID, so serialized instances stay readable as long as the fields stay compatible.
 * Even flags and counts such as isPraise and praiseCount are text, so the class neither parses nor
 * validates them.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UnionMemberInfo implements Serializable {
	private static final long serialVersionUID = 7157695553882413806L;
	private String memberId;// 编号
	private String memberName; // 会员名称
	private String memberPic;// 会员头像
	private String sex;//性别
	private String adept;// 擅长
	/**
	 * Compare this with equals, not ==, since it is a String flag.
	 */
	private String isPraise;// 是否点赞
	private String position;//职位
	/**
	 * Changing the count means parsing and formatting back: "12" parsed gives 12, plus one is 13,
	 * stored again as "13".
	 */
	private String praiseCount; //点赞数
	private String introduce;//自我简介
	private String userId;//会员账号ID
	private String workpoints;//drawable 图像资源名称
	
	public String getMemberId() {
		return memberId;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberPic() {
		return memberPic;
	}
	public void setMemberPic(String memberPic) {
		this.memberPic = memberPic;
	}
	public String getAdept() {
		return adept;
	}
	public void setAdept(String adept) {
		this.adept = adept;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getWorkpoints() {
		return workpoints;
	}
	public void setWorkpoints(String workpoints) {
		this.workpoints = workpoints;
	}
	
}
