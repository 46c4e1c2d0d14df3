/*
 * Holds the detail of one reward topic as plain mutable data: title and content text, time strings
 * each paired with a separate label string, int counters, status codes and money amounts, a
 * UserBean, attached AnnexInfo items and a list of RewardSchemeBean entries. Every field is
 * private and reached through one getter and one setter that return or store the value exactly as
 * given, with no validation, conversion or derived fields. Unset int fields read as 0, and unset
 * String, UserBean and List fields read as null, so callers must handle null before iterating or
 * dereferencing.
 */
package com.braberel.domain;

import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.UserBean;

import java.util.List;

/**
 * Setters overwrite fields in place without synchronization, so one instance shared across threads
 * needs outside coordination while it is being changed.
 */
public class RewardDetailBean {
    private String id;
    private String topicTitle; //标题
    private String topicContent; //主题内容
    private int topicType;
    /**
     * Kept apart from intimeLabel; setting either one never updates the other, so both must be set
     * to stay consistent.
     */
    private String intime;
    private String intimeLabel;
    private String insuer;
    private int topicStatus;
    /**
     * Same pairing as intime: entime and entimeLabel are independent fields with no link between
     * them.
     */
    private String entime;
    private String entimeLabel;
    /**
     * Counters are plain ints with no range check, so a setter stores negatives or any other value
     * unchanged.
     */
    private int topicPraise;
    private int topicLook;
    private int sortNum;
    private int topicMsgcnt;
    private int childType;
    private int topicIsHot;
    /**
     * These flag-like values are ints rather than booleans, so any integer can be stored, not only
     * 0 or 1, and readers should not assume two states.
     */
    private int isIncludeImg;
    private int isPraised;
    private int isOwn;
    private int topicSpecial;

    /**
     * Status codes are bare ints with no bounds check, and no constant or enum in this class names
     * their values.
     */
    private int applyStatus;
    private int needPersons;
    private int actualPersons;
    private int rewardStatus;
    /**
     * money and totalMoney are independent ints; nothing here computes one from the other or from
     * the person counts, so callers keep them consistent.
     */
    private int money;
    private int totalMoney;
    /**
     * Held by reference; getUserInfo returns the same object, so changes made through it show up
     * in this bean.
     */
    private UserBean userInfo;
    private int rewardPersons; //领取人数
    private int historyRewardPersons;//历史领取总数

    /**
     * Both lists are stored and returned by reference without copying, so a caller that edits a
     * list it passed in or got back edits this bean's contents.
     */
    private List<AnnexInfo> annexs;
    private List<RewardSchemeBean> applyData;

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

    public int getRewardPersons() {
        return rewardPersons;
    }

    public void setRewardPersons(int rewardPersons) {
        this.rewardPersons = rewardPersons;
    }

    public int getHistoryRewardPersons() {
        return historyRewardPersons;
    }

    public void setHistoryRewardPersons(int historyRewardPersons) {
        this.historyRewardPersons = historyRewardPersons;
    }

    /**
     * Returns the stored list itself, which is null when it was never set.
     */
    public List<AnnexInfo> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexInfo> annexs) {
        this.annexs = annexs;
    }

    public List<RewardSchemeBean> getApplyData() {
        return applyData;
    }

    /**
     * Stores the caller's list reference; a later add or remove on that list is visible here.
     */
    public void setApplyData(List<RewardSchemeBean> applyData) {
        this.applyData = applyData;
    }
}
