/*
 * Holds one neighbourhood topic post with its author, group, reward and sign-up details, and
 * builds it from a JSON object. buildBean creates an empty instance, copies each named key into a
 * field through JSONHelper, then turns the "annexs" array into AnnexInfo objects stored through
 * setAnnexInfos. Every other member is a plain getter or setter, so fields that buildBean does not
 * read, such as phone and userInfo, keep their defaults until a caller sets them. Because the
 * class is Serializable, Java serialization writes its lists and userInfo along with it.
 */
package com.belvabex.common.entity;

import com.belvabex.common.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeighbourInfo implements Serializable{

	/**
	 * A fixed serialization id keeps previously serialized instances readable after the class is
	 * recompiled, provided field changes stay compatible; change it only when old serialized data
	 * must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String city;
	private String area;
	private String topicContent;
	private String communityId;
	private String id;
	private String entime;//截止时间
	private String insuer;
	private String intime;
	private String userName;
	private String topicTitle;
	private String topicCoverimg;
	/**
	 * buildBean does not fill this; only setUserInfo writes it. When it is non-null it is
	 * serialized with this object, so UserBean must be serializable for that to succeed.
	 */
	private UserBean userInfo;
	private String userHeadPic;
	private String body;
	/**
	 * Kept as the raw JSON string rather than a number, so callers have to compare it as text.
	 */
	private String isFromApp;//0 12365  1 app
	private String myRole;  //1物业经理  2物业小二 3业主  4租客 5保安
	private String companyId;
	/**
	 * intime, intimeLabel, entime, entimeLabel and mtime each come from their own JSON key, and
	 * none is derived from another here.
	 */
	private String intimeLabel;
	private String mtime;
	private String entimeLabel;//截止时间
	private String groupTitle;
	private String groupId;
	private String voteId;  //投票id
	private String rejectReason; //审核不通过理由
	private String phone; //电话
	private String nickName; //昵称
	private String sex; //性别
	private String relName; //真实姓名

	/**
	 * Only setAnnexs writes this list. buildBean puts parsed attachments in annexInfos instead, so
	 * after buildBean this list is null and getAnnexs returns null.
	 */
	private List<AnnexInfo> annexs;
	private int childType;//內容分类 1四格漫画 2广告 3周边商品 4话题
	private int topicType;//1 帖子表的话题贴 2投票表  4 问卷调查
	private int isIncludeImg; //是否包含 图片
	private int sortNum; //排序号 数字越大越靠前
	private int isPraised;
	private int isOwn;
	private int topicPraise;
	private int topicLook;
	private int topicStatus;
	private int topicMsgcnt;//话题详情中评论数
	private int topicIsHot;
	private int loginUserType; //要求登录用户的  用户类型， 从用户那边得到的枚举  通过code 和 type 即可定位
	private int topicSpecial; //1 嗯哼连线
	private int applyStatus; //嗯哼报名状态如下 0文章显示的 ‘报名’  1->显示的是时间提前  2->'已报名' 3->'取消报名' 4->'开始评论' 5->报名结束
	private int needPersons; //需要报名的人数
	private int actualPersons; //实际报名人数
	private int rewardStatus; //领取奖励状态（0还没领取1已领取）
	private int money; //奖励X个*现金
	private int totalMoney; //奖励累计金额
	/**
	 * Read with getString, so unlike the neighbouring counters it is a string, not an int.
	 */
	private String letterNum;  //积分数
	private int rewardPersons; //小区奖励报名人数
	private int historyRewardPersons; //历史报名人数

	public List<AnnexInfo> getAnnexs() {
		return annexs;
	}

	public void setAnnexs(List<AnnexInfo> annexs) {
		this.annexs = annexs;
	}

	/**
	 * Copies the scalar keys first and the attachment array last. A missing or non-array "annexs"
	 * value makes org.json's getJSONArray throw JSONException, which propagates, so no instance is
	 * returned even though the earlier fields were read. How absent scalar keys are handled
	 * depends on JSONHelper, not on this method.
	 */
	public static NeighbourInfo buildBean(JSONObject jsonObject) throws JSONException {
		NeighbourInfo neighbourInfo = new NeighbourInfo();
		neighbourInfo.setIsFromApp(JSONHelper.getString(jsonObject,"isFromApp"));
		neighbourInfo.setBody(JSONHelper.getString(jsonObject,"body"));
		neighbourInfo.setCommunityId(JSONHelper.getString(jsonObject,"communityId"));
		neighbourInfo.setEntime(JSONHelper.getString(jsonObject,"entime"));
		neighbourInfo.setId(JSONHelper.getString(jsonObject,"id"));
		neighbourInfo.setInsuer(JSONHelper.getString(jsonObject,"insuer"));
		neighbourInfo.setIntime(JSONHelper.getString(jsonObject,"intime"));
		// Flags such as isOwn and isPraised stay as raw ints. Unlike NeighbourDetailBean, this
		// class offers no boolean view of them, so callers compare the values themselves.
		neighbourInfo.setIsOwn(JSONHelper.getInt(jsonObject,"isOwn"));
		neighbourInfo.setIsPraised(JSONHelper.getInt(jsonObject,"isPraised"));
		neighbourInfo.setTopicContent(JSONHelper.getString(jsonObject,"topicContent"));
		neighbourInfo.setTopicCoverimg(JSONHelper.getString(jsonObject,"topicCoverimg"));
		neighbourInfo.setTopicIsHot(JSONHelper.getInt(jsonObject,"topicIsHot"));
		neighbourInfo.setTopicLook(JSONHelper.getInt(jsonObject,"topicLook"));
		neighbourInfo.setTopicPraise(JSONHelper.getInt(jsonObject,"topicPraise"));
		neighbourInfo.setTopicStatus(JSONHelper.getInt(jsonObject,"topicStatus"));
		neighbourInfo.setTopicMsgcnt(JSONHelper.getInt(jsonObject,"topicMsgcnt"));
		neighbourInfo.setTopicTitle(JSONHelper.getString(jsonObject,"topicTitle"));
		neighbourInfo.setTopicType(JSONHelper.getInt(jsonObject,"topicType"));
		neighbourInfo.setChildType(JSONHelper.getInt(jsonObject,"childType"));
		neighbourInfo.setUserHeadPic(JSONHelper.getString(jsonObject,"userHeadPic"));
		neighbourInfo.setUserName(JSONHelper.getString(jsonObject,"userName"));

		// communityName is filled here even though its field is declared further down the class;
		// declaration order has no effect on this.
		neighbourInfo.setCommunityName(JSONHelper.getString(jsonObject,"communityName"));
		neighbourInfo.setGroupId(JSONHelper.getString(jsonObject,"groupId"));
		neighbourInfo.setGroupTitle(JSONHelper.getString(jsonObject,"groupTitle"));
		neighbourInfo.setVoteId(JSONHelper.getString(jsonObject,"voteId"));

		// The role string is stored as received; the codes listed on the field are neither checked
		// nor converted.
		neighbourInfo.setMyRole(JSONHelper.getString(jsonObject,"myRole"));
		neighbourInfo.setCompanyId(JSONHelper.getString(jsonObject,"companyId"));

		neighbourInfo.setIntimeLabel(JSONHelper.getString(jsonObject,"intimeLabel"));
		neighbourInfo.setMtime(JSONHelper.getString(jsonObject,"mtime"));
		neighbourInfo.setEntimeLabel(JSONHelper.getString(jsonObject,"entimeLabel"));
		neighbourInfo.setSortNum(JSONHelper.getInt(jsonObject,"sortNum"));


		neighbourInfo.setCity(JSONHelper.getString(jsonObject,"city"));
		neighbourInfo.setArea(JSONHelper.getString(jsonObject,"area"));
		neighbourInfo.setIsIncludeImg(JSONHelper.getInt(jsonObject,"isIncludeImg"));
		neighbourInfo.setRejectReason(JSONHelper.getString(jsonObject,"rejectReason"));
		neighbourInfo.setSex(JSONHelper.getString(jsonObject,"sex"));
		neighbourInfo.setNickName(JSONHelper.getString(jsonObject,"nickName"));
		neighbourInfo.setRelName(JSONHelper.getString(jsonObject,"relName"));
		neighbourInfo.setLoginUserType(JSONHelper.getInt(jsonObject,"loginUserType"));
		neighbourInfo.setTopicSpecial(JSONHelper.getInt(jsonObject,"topicSpecial"));
		neighbourInfo.setApplyStatus(JSONHelper.getInt(jsonObject,"applyStatus"));
		neighbourInfo.setNeedPersons(JSONHelper.getInt(jsonObject,"needPersons"));
		neighbourInfo.setActualPersons(JSONHelper.getInt(jsonObject,"actualPersons"));
		neighbourInfo.setRewardStatus(JSONHelper.getInt(jsonObject,"rewardStatus"));
		neighbourInfo.setMoney(JSONHelper.getInt(jsonObject,"money"));
		neighbourInfo.setTotalMoney(JSONHelper.getInt(jsonObject,"totalMoney"));
		neighbourInfo.setRewardPersons(JSONHelper.getInt(jsonObject,"rewardPersons"));
		neighbourInfo.setHistoryRewardPersons(JSONHelper.getInt(jsonObject,"historyRewardPersons"));
		neighbourInfo.setLetterNum(JSONHelper.getString(jsonObject,"letterNum"));


		// An empty array yields an empty list rather than null, so after a successful build
		// annexInfos is never null.
		JSONArray annexArray = jsonObject.getJSONArray("annexs");
		List<AnnexInfo> annexInfos = new ArrayList<AnnexInfo>();
		for (int j = 0; j < annexArray.length(); j++) {
			// getJSONObject throws if an element is not a JSON object, which aborts the whole
			// build rather than skipping that entry.
			JSONObject object1 = annexArray.getJSONObject(j);
			AnnexInfo annexInfo = new AnnexInfo();
			annexInfo.setId(JSONHelper.getString(object1,"id"));
			annexInfo.setIntime(JSONHelper.getString(object1,"intime"));
			annexInfo.setName(JSONHelper.getString(object1,"name"));
			// Only type is read as an int; the other attachment keys are read as strings.
			annexInfo.setType(JSONHelper.getInt(object1,"type"));
			annexInfos.add(annexInfo);
		}
		neighbourInfo.setAnnexInfos(annexInfos);

		return neighbourInfo;
	}
	
	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}
	
	public String getGroupId() {
		return groupId;
	}


	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	public String getGroupTitle() {
		return groupTitle;
	}


	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}


	public String getCommunityName() {
		return communityName;
	}


	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	private String communityName;

	public int getChildType() {
		return childType;
	}


	public void setChildType(int childType) {
		this.childType = childType;
	}


	public int getTopicMsgcnt() {
		return topicMsgcnt;
	}


	public void setTopicMsgcnt(int topicMsgcnt) {
		this.topicMsgcnt = topicMsgcnt;
	}


	public String getBody() {
		return body;
	}


	public void setBody(String body) {
		this.body = body;
	}


	public String getIsFromApp() {
		return isFromApp;
	}


	public void setIsFromApp(String isFromApp) {
		this.isFromApp = isFromApp;
	}


	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly
	 * as well as through the accessors. buildBean always sets it to a non-null list.
	 */
	List<AnnexInfo> annexInfos;


	public List<AnnexInfo> getAnnexInfos() {
		return annexInfos;
	}


	public void setAnnexInfos(List<AnnexInfo> annexInfos) {
		this.annexInfos = annexInfos;
	}


	public String getEntime() {
		return entime;
	}


	public void setEntime(String entime) {
		this.entime = entime;
	}


	public String getTopicTitle() {
		return topicTitle;
	}


	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}


	public int getTopicStatus() {
		return topicStatus;
	}

	public void setTopicStatus(int topicStatus) {
		this.topicStatus = topicStatus;
	}

	public String getTopicContent() {
		return topicContent;
	}


	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}


	/**
	 * Returns the stored int as received, with no conversion to boolean; callers choose which
	 * values count as owned.
	 */
	public int getIsOwn() {
		return isOwn;
	}


	public void setIsOwn(int isOwn) {
		this.isOwn = isOwn;
	}


	public int getTopicPraise() {
		return topicPraise;
	}


	public void setTopicPraise(int topicPraise) {
		this.topicPraise = topicPraise;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopicCoverimg() {
		return topicCoverimg;
	}

	public void setTopicCoverimg(String topicCoverimg) {
		this.topicCoverimg = topicCoverimg;
	}


	public String getUserHeadPic() {
		return userHeadPic;
	}


	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}


	public int getTopicType() {
		return topicType;
	}


	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}


	public int getTopicLook() {
		return topicLook;
	}

	public void setTopicLook(int topicLook) {
		this.topicLook = topicLook;
	}

	public String getInsuer() {
		return insuer;
	}


	public void setInsuer(String insuer) {
		this.insuer = insuer;
	}

	
	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public int getIsPraised() {
		return isPraised;
	}

	public void setIsPraised(int isPraised) {
		this.isPraised = isPraised;
	}


	public int getTopicIsHot() {
		return topicIsHot;
	}


	public void setTopicIsHot(int topicIsHot) {
		this.topicIsHot = topicIsHot;
	}


	public String getIntime() {
		return intime;
	}


	public void setIntime(String intime) {
		this.intime = intime;
	}


	public String getCommunityId() {
		return communityId;
	}


	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}


	public String getMyRole() {
		return myRole;
	}


	public void setMyRole(String myRole) {
		this.myRole = myRole;
	}


	public String getCompanyId() {
		return companyId;
	}


	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}


	public String getIntimeLabel() {
		return intimeLabel;
	}

	public void setIntimeLabel(String intimeLabel) {
		this.intimeLabel = intimeLabel;
	}

	public String getMtime() {
		return mtime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}


	public String getEntimeLabel() {
		return entimeLabel;
	}

	public void setEntimeLabel(String entimeLabel) {
		this.entimeLabel = entimeLabel;
	}


	public int getSortNum() {
		return sortNum;
	}


	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getArea() {
		return area;
	}


	public void setArea(String area) {
		this.area = area;
	}


	public int getIsIncludeImg() {
		return isIncludeImg;
	}

	public void setIsIncludeImg(int isIncludeImg) {
		this.isIncludeImg = isIncludeImg;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * buildBean never reads a phone key, so this returns null unless setPhone was called.
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRelName() {
		return relName;
	}

	public void setRelName(String relName) {
		this.relName = relName;
	}

	public int getLoginUserType() {
		return loginUserType;
	}

	public void setLoginUserType(int loginUserType) {
		this.loginUserType = loginUserType;
	}

	public int getTopicSpecial() {
		return topicSpecial;
	}

	public void setTopicSpecial(int topicSpecial) {
		this.topicSpecial = topicSpecial;
	}

	/**
	 * Returns the sign-up status code exactly as parsed; nothing here checks that it falls in the
	 * range listed on the field.
	 */
	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}

	public int getNeedPersons() {
		return needPersons;
	}

	public void setNeedPersons(int needPersons) {
		this.needPersons = needPersons;
	}

	public int getActualPersons() {
		return actualPersons;
	}

	public void setActualPersons(int actualPersons) {
		this.actualPersons = actualPersons;
	}

	public int getRewardStatus() {
		return rewardStatus;
	}

	public void setRewardStatus(int rewardStatus) {
		this.rewardStatus = rewardStatus;
	}

	/**
	 * money and totalMoney are stored independently as ints, and no relation between them is kept
	 * or checked here.
	 */
	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * Returns whatever setUserInfo stored; an instance from buildBean has null here.
	 */
	public UserBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserBean userInfo) {
		this.userInfo = userInfo;
	}

	public int getRewardPersons() {
		return rewardPersons;
	}

	public void setRewardPersons(int rewardPersons) {
		this.rewardPersons = rewardPersons;
	}

	/**
	 * Stored separately from rewardPersons, and neither value is computed from the other.
	 */
	public int getHistoryRewardPersons() {
		return historyRewardPersons;
	}

	public void setHistoryRewardPersons(int historyRewardPersons) {
		this.historyRewardPersons = historyRewardPersons;
	}

	/**
	 * Returns the points count as the received string, so callers that need a number must parse it
	 * and handle a null or non-numeric value.
	 */
	public String getLetterNum() {
		return letterNum;
	}

	public void setLetterNum(String letterNum) {
		this.letterNum = letterNum;
	}

}
