/*
 * Holds the details needed to apply for a neighbourhood activity, as plain serializable state with
 * getters and setters and no logic. An activity carries its time slots through items, each slot
 * listing its projects, and the users already joined through joinUsers. activityDetailType is
 * meant to be matched against the two type constants declared on the class.
 */
package com.belvabex.neighbours.main.active.entity;

import com.belvabex.common.entity.ActivityApplyMemberBean;

import java.io.Serializable;
import java.util.List;

/**
 * 邻里圈活动申请实体类
 */
public class ActivityApplyDetail implements Serializable {

    private String activityId;
    private String activityAddress;
    private String agreement;
    private int activityStatus;
    private int applyIntegral;
    private int joinType;
    private int applyPersons;// 最多能报名的人
    /**
     * Compared with activity_type_normal (1) or activity_type_dolphin_project (2); the class
     * itself does nothing with the value.
     */
    private int activityDetailType;
    /**
     * Time slots of the activity; each ActivityApplyProject groups the projects offered in one
     * slot. The setter stores the given list itself, so later changes by the caller show here.
     */
    private List<ActivityApplyProject> items;
    /**
     * Members already signed up; null if never set.
     */
    private List<ActivityApplyMemberBean> joinUsers;


    /**
     * 常规活动
     */
    public final int activity_type_normal = 1;
    /**
     * 海豚项目
     */
    public final int activity_type_dolphin_project = 2;

    public int getActivityDetailType() {
        return activityDetailType;
    }

    public void setActivityDetailType(int activityDetailType) {
        this.activityDetailType = activityDetailType;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public int getApplyIntegral() {
        return applyIntegral;
    }

    public void setApplyIntegral(int applyIntegral) {
        this.applyIntegral = applyIntegral;
    }

    public List<ActivityApplyProject> getItems() {
        return items;
    }

    public void setItems(List<ActivityApplyProject> items) {
        this.items = items;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getApplyPersons() {
        return applyPersons;
    }

    public void setApplyPersons(int applyPersons) {
        this.applyPersons = applyPersons;
    }

    public List<ActivityApplyMemberBean> getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(List<ActivityApplyMemberBean> joinUsers) {
        this.joinUsers = joinUsers;
    }
}
