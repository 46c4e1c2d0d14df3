/*
 * Holds one entry of a reward's applyData list: an id, apply content, int status and type codes,
 * three time strings each with its own label string, a neighbor id, a UserBean and a list of
 * AnnexInfo attachments. Each field has a getter and a setter that store or return the value
 * unchanged.
 */
package com.braberel.domain;

import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.UserBean;

import java.util.List;

public class RewardSchemeBean {
    private String id;
    /**
     * Each time string is paired with a separate label field, intimeLabel here, and setting one
     * never updates the other.
     */
    private String intime;
    private String intimeLabel;
    private String neighborId;
    private String applyContent;
    /**
     * Bare int codes with no range check or named constants in this class.
     */
    private int applyStatus;
    private String rewardTime;
    private String rewardTimeLabel;
    private int rewardType;
    private String submitTime;
    private String submitTimeLabel;
    /**
     * Held by reference; edits through the returned UserBean show in this bean.
     */
    private UserBean userInfo;

    /**
     * Stored and returned without copying, so the caller and this bean share one list; null until
     * setAnnexs runs.
     */
    private List<AnnexInfo> annexs;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<AnnexInfo> getAnnexs() {
        return annexs;
    }

    /**
     * Keeps the caller's list reference as is, including null.
     */
    public void setAnnexs(List<AnnexInfo> annexs) {
        this.annexs = annexs;
    }

    public String getIntimeLabel() {
        return intimeLabel;
    }

    public void setIntimeLabel(String intimeLabel) {
        this.intimeLabel = intimeLabel;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public String getSubmitTimeLabel() {
        return submitTimeLabel;
    }

    public void setSubmitTimeLabel(String submitTimeLabel) {
        this.submitTimeLabel = submitTimeLabel;
    }

    public String getRewardTimeLabel() {
        return rewardTimeLabel;
    }

    public void setRewardTimeLabel(String rewardTimeLabel) {
        this.rewardTimeLabel = rewardTimeLabel;
    }
}
