/*
 * Plain data holder for one topic entry with its author and attached pictures. It has no logic:
 * every field is read and written only through its own getter and setter.
 */
package com.braberel.domain;

import com.belvabex.common.entity.UserBean;

import java.util.List;

/**
 * Every field starts at the Java default, null or 0, until its setter runs, so readers must handle
 * null strings, a null userInfo and a null annexs list.
 */
public class RewardBean {

    /**
     * The id is kept as a String, while most other values here are int.
     */
    private String id;
    private String topicTitle;
    private String topicContent;
    private int topicType;
    /**
     * intime and intimeLabel are separate fields; setting one leaves the other untouched.
     */
    private String intime;
    private String intimeLabel;
    private String insuer;
    private int topicStatus;
    /**
     * entime and entimeLabel are likewise independent; neither setter touches the other field.
     */
    private String entime;
    private String entimeLabel;
    private int topicPraise;
    private int topicLook;
    private int sortNum;
    private int topicMsgcnt;
    private int childType;
    private int topicIsHot;
    private int isIncludeImg;
    /**
     * isPraised, isOwn, isIncludeImg and topicIsHot are stored as int rather than boolean, so any
     * int is accepted and no setter checks the value.
     */
    private int isPraised;
    private int isOwn;
    private int topicSpecial;
    /**
     * applyStatus, topicStatus and rewardStatus are plain ints, with no range check in their
     * setters.
     */
    private int applyStatus;
    /**
     * needPersons and actualPersons are independent ints; nothing here keeps one within the other.
     */
    private int needPersons;
    private int actualPersons;
    private int rewardStatus;
    /**
     * money and totalMoney are ints, so they hold whole numbers only, and no relation between them
     * is enforced here.
     */
    private int money;
    private int totalMoney;
    /**
     * Author object, held by reference as given to the setter.
     */
    private UserBean userInfo;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getAnnexs.
     */
    private List<PicInfo> annexs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicTitle() {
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

    /**
     * The parameter name differs in case from the field, but it still assigns entimeLabel.
     */
    public void setEntimeLabel(String entimelabel) {
        this.entimeLabel = entimelabel;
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

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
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

    public List<PicInfo> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<PicInfo> annexs) {
        this.annexs = annexs;
    }
}
