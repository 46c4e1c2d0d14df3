/*
 * Holds a user profile that Gson fills from JSON through the @SerializedName keys, and that can
 * also go through Java serialization. Most accessors read or write one field as stored. A few
 * return defaults instead of null: getOwnerAsset gives a fresh OwnerAssetBean, getUserName gives
 * an empty string, and getSexStr turns the numeric sex code into a label. The lists and nested
 * beans are handed out by reference, so callers that change them change this object.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object also walks ownerAsset, labelList and ownerAssetList, so the
 * types held there take part in it as well.
 */
public class UserInfo implements Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still read back after the class changes in
	 * compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("agreeUserSecurityProtocol")
	private boolean agreeUserSecurityProtocol;
	@SerializedName("birthday")
	private String birthday;
	@SerializedName("briefBirthday")
	private String briefBirthday;
	@SerializedName("growthValue")
	private int growthValue;
	@SerializedName("headPicName")
	private String headPicName;
	@SerializedName("integralCnt")
	private String integralCnt;//用户积分
	@SerializedName("isSetPaymentPassword")
	private boolean isSetPaymentPassword;
	@SerializedName("loginName")
	private String loginName;
	@SerializedName("messageCnt")
	private int messageCnt;
	@SerializedName("mobileNum")
	private String mobileNum;
	@SerializedName("nickName")
	private String nickName;
	@SerializedName("orgId")
	private String orgId;
	@SerializedName("ownerAsset")
	private OwnerAssetBean ownerAsset;
	@SerializedName("sex")
	private int sex;//1:男，其他：女
	@SerializedName("userId")
	private String userId;
	@SerializedName("userName")
	private String userName;
	@SerializedName("userType")
	private int userType;
	private String inviteId;
	private String inviteName;
	@SerializedName("labelList")
	private ArrayList<WorkRoomTagInfo> labelList;
	@SerializedName("realnameApproveStatus")
	private int realnameApproveStatus;
	@SerializedName("ownerAssetList")
	private List<OwnerAssetBean> ownerAssetList;

	public String getInviteId() {
		return inviteId;
	}

	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}

	public String getInviteName() {
		return inviteName;
	}

	public void setInviteName(String inviteName) {
		this.inviteName = inviteName;
	}

	public boolean isAgreeUserSecurityProtocol() {
		return agreeUserSecurityProtocol;
	}

	public void setAgreeUserSecurityProtocol(boolean agreeUserSecurityProtocol) {
		this.agreeUserSecurityProtocol = agreeUserSecurityProtocol;
	}

	public int getRealnameApproveStatus() {
		return realnameApproveStatus;
	}

	public void setRealnameApproveStatus(int realnameApproveStatus) {
		this.realnameApproveStatus = realnameApproveStatus;
	}

	public String getBirthday() {
		return briefBirthday;
	}

	public void setBirthday(String birthday) {
		this.briefBirthday = birthday;
	}

	public String getBriefBirthday() {
		return birthday;
	}

	public void setBriefBirthday(String briefBirthday) {
		this.birthday = briefBirthday;
	}

	public int getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int growthValue) {
		this.growthValue = growthValue;
	}

	public String getHeadPicName() {
		return headPicName;
	}

	public void setHeadPicName(String headPicName) {
		this.headPicName = headPicName;
	}

	/**
	 * The points count is kept as a String exactly as it arrived, so callers that need a number
	 * must parse it and handle null or text that is not numeric.
	 */
	public String getIntCnt() {
		return integralCnt;
	}

	public void setIntCnt(String integralCnt) {
		this.integralCnt = integralCnt;
	}

	public boolean isIsSetPaymentPassword() {
		return isSetPaymentPassword;
	}

	public void setIsSetPaymentPassword(boolean isSetPaymentPassword) {
		this.isSetPaymentPassword = isSetPaymentPassword;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getMessageCnt() {
		return messageCnt;
	}

	public void setMessageCnt(int messageCnt) {
		this.messageCnt = messageCnt;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickname(String nickName) {
		this.nickName = nickName;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * When ownerAsset is null, each call builds a new empty OwnerAssetBean and does not store it,
	 * so edits made to that object are lost; call setOwnerAsset to keep one.
	 */
	public OwnerAssetBean getOwnerAsset() {
		return ownerAsset == null ? new OwnerAssetBean() : ownerAsset;
	}

	public void setOwnerAsset(OwnerAssetBean ownerAssetBean) {
		this.ownerAsset = ownerAssetBean;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * A missing name comes back as an empty string rather than null, so callers can use the result
	 * directly.
	 */
	public String getUserName() {
		return userName == null ? "" : userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * Returns the stored list itself, which stays null if the JSON had no labelList.
	 */
	public ArrayList<WorkRoomTagInfo> getLabelList() {
		return labelList;
	}

	public void setLabelList(ArrayList<WorkRoomTagInfo> labelList) {
		this.labelList = labelList;
	}

	public List<OwnerAssetBean> getOwnerAssetList() {
		return ownerAssetList;
	}

	public void setOwnerAssetList(List<OwnerAssetBean> ownerAssetList) {
		this.ownerAssetList = ownerAssetList;
	}

	/**
	 * Only code 1 maps to 男; every other value gives 女, including 0 and a missing field, e.g. sex
	 * = 2 gives 女.
	 */
	public String getSexStr() {
		if (sex == 1) {
			return "男";
		}
		return "女";
	}

}
