/*
 * Holds one open group-buy team as plain data: its id, community, status, member counts and the
 * head user's short info. Apart from the head-info getter, each accessor reads or writes its field
 * unchanged.
 */
package com.braberel.activity.business.product.sku;

/**
 * 拼团列表
 */
public class GroupBooking {

    /**
     * Stored as a long, while intime is a string.
     */
    private long failureCompareTime;
    private String communityId;
    private String groupBuyingId;//拼团id
    private int groupStatus;
    private String intime;
    private String inuser;
    private int maxMemberCount;//成团人数
    private boolean sameCommunity;//是否同一个小区
    private int memberCount;//已参团人数
    /**
     * Stored on its own; nothing here derives it from maxMemberCount and memberCount.
     */
    private int needMemberCount;//距离拼团成功还需
    /**
     * Package-private, and its name differs from its accessors getGroupHeadBean and
     * setGroupHeadBean, so anything that matches on field names sees shortUserInfoV.
     */
    GroupHeadBean shortUserInfoV;

    /**
     * Never returns null. When no head info is set, it returns a new empty GroupHeadBean without
     * storing it, so changes made to that object are lost and each call gives a different
     * instance.
     */
    public GroupHeadBean getGroupHeadBean() {
        if (shortUserInfoV != null) {
            return shortUserInfoV;
        } else {
            return new GroupHeadBean();
        }
    }

    public void setGroupHeadBean(GroupHeadBean shortUserInfoV) {
        this.shortUserInfoV = shortUserInfoV;
    }

    public long getFailureCompareTime() {
        return failureCompareTime;
    }

    public void setFailureCompareTime(long failureCompareTime) {
        this.failureCompareTime = failureCompareTime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getNeedMemberCount() {
        return needMemberCount;
    }

    public void setNeedMemberCount(int needMemberCount) {
        this.needMemberCount = needMemberCount;
    }

    public boolean isSameCommunity() {
        return sameCommunity;
    }

    public void setSameCommunity(boolean sameCommunity) {
        this.sameCommunity = sameCommunity;
    }


}
