/*
 * Carries one parcel record: the pickup address and recipient, the parcel number and company,
 * check-in and acceptance details, and the community and room it belongs to. It is Serializable,
 * and Gson maps three of its fields under explicit names. Two getters derive values instead of
 * returning a field: getGetTypeStr turns an empty value into an empty string, and getExpressTime
 * chooses between two times.
 */
package com.braberel.domain;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpressMailBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String communityName;// 取件地址－小区
	private String userName;// 取件人
	private String userAddress;// 取件地址－门牌号
	private String userPhone;// 手机号码
	private String  expNo;// 单号
	private String  expId;
	private String  expFirm;/* 快递公司*/
	private String  expMemo;/* 快递备注*/

	private String expCheckedInTime;/* 登记时间*/
	private String accepter;/* 代收人*/
	private String accepterContact	;/* 代收人联系电话*/
	private String accepterTime;/* 接收时间*/
	private String communityWorkTime;

	/**
	 * A primitive, so it is false until set, including when Gson finds no matching key.
	 */
	private boolean accepted;/* 是否已接收 */

	public String getCommunityWorkTime() {
		return communityWorkTime;
	}

	public void setCommunityWorkTime(String communityWorkTime) {
		this.communityWorkTime = communityWorkTime;
	}

	/**
	 * Reads and writes the agreement field declared at the end of the class. Gson maps fields
	 * rather than accessors, so the JSON key is agreement, not agree.
	 */
	public boolean isAgree() {
		return agreement;
	}

	public void setAgree(boolean agree) {
		agreement = agree;
	}

	private String expCode;/* 快递单状态 */

	/**
	 * These Gson names equal the field names, so renaming any of these three fields keeps its JSON
	 * key unchanged; the other fields are matched by their own names.
	 */
	@SerializedName("communityId")
	private String communityId;

	@SerializedName("roomId")
	private int roomId;

	@SerializedName("userId")
	private String userId;

	private String getType;//快递类型
	private String getTypeStr;//快递类型
	/**
	 * expSource and getType are stored apart from their Str companions, and nothing here keeps
	 * each pair consistent.
	 */
	private int expSource;//快递来源

	private String expSourceStr;//快递来源

	public String getGetType() {
		return getType;
	}

	public void setGetType(String getType) {
		this.getType = getType;
	}

	public String getGetTypeStr() {
		// TextUtils.isEmpty is true for null as well as for a zero-length string, so callers
		// always get a non-null string; for example, null becomes "".
		if (TextUtils.isEmpty(getTypeStr))
			return "";
		return getTypeStr;
	}

	public void setGetTypeStr(String getTypeStr) {
		this.getTypeStr = getTypeStr;
	}

	public int getExpSource() {
		return expSource;
	}

	public void setExpSource(int expSource) {
		this.expSource = expSource;
	}

	public String getExpSourceStr() {
		return expSourceStr;
	}

	public void setExpSourceStr(String expSourceStr) {
		this.expSourceStr = expSourceStr;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getExpNo() {
		return expNo;
	}

	public void setExpNo(String expNo) {
		this.expNo = expNo;
	}

	public String getExpId() {
		return expId;
	}

	public void setExpId(String expId) {
		this.expId = expId;
	}

	public String getExpFirm() {
		return expFirm;
	}

	public void setExpFirm(String expFirm) {
		this.expFirm = expFirm;
	}

	public String getExpMemo() {
		return expMemo;
	}

	public void setExpMemo(String expMemo) {
		this.expMemo = expMemo;
	}

	public String getExpCheckedInTime() {
		return expCheckedInTime;
	}

	public void setExpCheckedInTime(String expCheckedInTime) {
		this.expCheckedInTime = expCheckedInTime;
	}

	public String getAccepter() {
		return accepter;
	}

	public void setAccepter(String accepter) {
		this.accepter = accepter;
	}

	public String getAccepterContact() {
		return accepterContact;
	}

	public void setAccepterContact(String acceterContact) {
		this.accepterContact = acceterContact;
	}

	public String getAccepterTime() {
		return accepterTime;
	}

	public void setAccepterTime(String accepterTime) {
		this.accepterTime = accepterTime;
	}

	public String getExpressTime() {
		// Falls back to communityWorkTime when no acceptance time is set. An accepterTime of null
		// or "" returns communityWorkTime, which may itself be null, while any non-empty
		// accepterTime is returned unchanged.
		if (TextUtils.isEmpty(accepterTime) ) return communityWorkTime;
		return accepterTime;
	}
	public boolean isAccepted() {
		return accepted;
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	public String getExpCode() {
		return expCode;
	}

	public void setExpCode(String expCode) {
		this.expCode = expCode;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private boolean agreement;/* 是否同意条款 */

}
