/*
 * Holds a fuller record of one reward topic than RewardDetailBean: the same topic text, counters,
 * status codes, money and person counts, plus company, community, group and location strings, user
 * profile strings, role and source markers, a reject reason and a submitted-person count. Each
 * field has a getter and a setter that pass the value through unchanged, with no validation or
 * derived values. Unlike RewardDetailBean, attachments are held in a single annexs String rather
 * than a list of AnnexInfo, and nothing here converts between the two beans. Int fields default to
 * 0 and object fields to null until set.
 */
package com.braberel.domain;

import com.belvabex.common.entity.UserBean;

import java.util.List;

/**
 * Setters overwrite in place without synchronization; a bean shared between threads needs outside
 * coordination while it is being changed.
 */
public class RewardProcessDetailBean {
    private String id;
    private String topicTitle;//悬赏标题
    private String topicContent;//悬赏内容
    private int topicType;

    /**
     * Community context is held as separate id and name strings; setting communityId does not
     * update communityName, so both must be set together.
     */
    private String companyId;
    private String communityId;
    private String communityName;

    /**
     * intime, mtime and entime are raw time strings; only intime and entime have label companions,
     * and each label is independent of its time.
     */
    private String intime;
    private String intimeLabel;
    private String mtime;
    private String insuer;

    /**
     * Counters such as praise, look and message counts are plain ints with no range check, so
     * setters store any value unchanged.
     */
    private int topicStatus;
    private String entime;
    private String entimeLabel;
    private int topicPraise;
    private int topicLook;
    private int sortNum;
    private int topicMsgcnt;

    /**
     * groupId and groupTitle are independent; changing one leaves the other as it was.
     */
    private String groupId;
    private String groupTitle;
    private int childType;

    /**
     * city and area are free strings; nothing here checks that the area belongs to the city.
     */
    private String city;
    private String area;

    private int topicIsHot;
    private int isIncludeImg;
    /**
     * Free text, null until set.
     */
    private String rejectReason;
    /**
     * User profile values are flat strings here, apart from the separate userInfo object, and
     * nothing keeps the two in step.
     */
    private String userName;

    /**
     * sex is a String, not an int code, so any text is kept exactly as given.
     */
    private String sex;
    private String userHeadPic;
    private String phone;
    private String nickName;

    /**
     * A single String rather than List<AnnexInfo>; this class never parses it into attachment
     * objects.
     */
    private String annexs;

    /**
     * Ints here, so values other than 0 or 1 can be stored.
     */
    private int isPraised;
    private int isOwn;
    /**
     * isFromApp is a String while isPraised and isOwn are ints, so the two kinds of flag cannot be
     * compared the same way.
     */
    private String isFromApp;
    private String body;


    /**
     * Independent of isIncludeImg and annexs; setting a cover image changes neither.
     */
    private String topicCoverimg;

    /**
     * Role, name, vote id and user type are kept as opaque strings with no checks.
     */
    private String myRole;
    private String relName;
    private String voteId;
    private String loginUserType;

    /**
     * topicSpecial and the apply and reward status codes are bare ints; no constant in this class
     * names their values.
     */
    private int topicSpecial;

    private int applyStatus;
    private int needPersons;
    private int actualPersons;
    /**
     * submitPersons exists only here, not in RewardDetailBean, and is not derived from needPersons
     * or actualPersons.
     */
    private int submitPersons;
    private int rewardStatus;
    /**
     * money and totalMoney are independent ints; nothing here multiplies money by a person count
     * to get the total.
     */
    private int money;
    private int totalMoney;
    /**
     * Held by reference, so edits through the returned object show in this bean.
     */
    private UserBean userInfo;
    private int rewardPersons; //领取人数
    private int historyRewardPersons;//历史领取总数



    /**
     * Stored and returned by reference without copying; null until setApplyData is called.
     */
    private List<RewardSchemeBean> applyData;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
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

    public String getInsuer() {
        return insuer;
    }

    public void setInsuer(String insuer) {
        this.insuer = insuer;
    }

    public int getTopicStatus() {
        return topicStatus;
    }

    public void setTopicStatus(int topicStatus) {
        this.topicStatus = topicStatus;
    }

    public String getEntime() {
        return entime;
    }

    public void setEntime(String entime) {
        this.entime = entime;
    }

    public String getEntimeLabel() {
        return entimeLabel;
    }

    public void setEntimeLabel(String entimeLabel) {
        this.entimeLabel = entimeLabel;
    }

    public int getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(int topicPraise) {
        this.topicPraise = topicPraise;
    }

    public int getTopicLook() {
        return topicLook;
    }

    public void setTopicLook(int topicLook) {
        this.topicLook = topicLook;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(int topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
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

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public Object getCity() {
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

    public int getTopicIsHot() {
        return topicIsHot;
    }

    public void setTopicIsHot(int topicIsHot) {
        this.topicIsHot = topicIsHot;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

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

    public String getAnnexs() {
        return annexs;
    }

    /**
     * Stores the string exactly as given, including null or empty values.
     */
    public void setAnnexs(String annexs) {
        this.annexs = annexs;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public String getIsFromApp() {
        return isFromApp;
    }

    public void setIsFromApp(String isFromApp) {
        this.isFromApp = isFromApp;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTopicCoverimg() {
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {
        this.topicCoverimg = topicCoverimg;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public String getRelName() {
        return relName;
    }

    public void setRelName(String relName) {
        this.relName = relName;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getLoginUserType() {
        return loginUserType;
    }

    public void setLoginUserType(String loginUserType) {
        this.loginUserType = loginUserType;
    }

    public int getTopicSpecial() {
        return topicSpecial;
    }

    public void setTopicSpecial(int topicSpecial) {
        this.topicSpecial = topicSpecial;
    }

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
     * historyRewardPersons is independent of rewardPersons; nothing here adds or compares them.
     */
    public int getHistoryRewardPersons() {
        return historyRewardPersons;
    }

    public void setHistoryRewardPersons(int historyRewardPersons) {
        this.historyRewardPersons = historyRewardPersons;
    }

    public int getSubmitPersons() {
        return submitPersons;
    }

    public void setSubmitPersons(int submitPersons) {
        this.submitPersons = submitPersons;
    }

    public List<RewardSchemeBean> getApplyData() {
        return applyData;
    }

    /**
     * Keeps the caller's list, so later changes to it show through getApplyData.
     */
    public void setApplyData(List<RewardSchemeBean> applyData) {
        this.applyData = applyData;
    }
}
