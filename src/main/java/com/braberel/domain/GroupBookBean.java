/*
 * Models one group-buying group: ids, a numeric status, current and required member counts, a
 * same-community flag, expiry fields and a nested commander record. Gson @SerializedName
 * annotations bind most JSON keys to fields. The unannotated fields bind by their own names under
 * Gson's default naming. Apart from getCommanderBean, each method is a plain accessor.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

public class GroupBookBean {


    /**
     * failureCompareTime : 96640
     * failureTime : 48小时
     * communityId : 65022c6d7ddbb4a5017ddbfa30770007
     * groupBuyingId : 402888db585dc94101585dcb6bbf0005
     * groupStatus : 1
     * memberCount : 1
     * needMemberCount : 10
     * sameCommunity : true
     */

    @SerializedName("communityId")
    private String communityId;
    @SerializedName("groupBuyingId")
    private String groupBuyingId;
    @SerializedName("groupStatus")
    private int groupStatus;
    @SerializedName("intime")
    private String intime;
    @SerializedName("inuser")
    private String inuser;
    @SerializedName("memberCount")
    private int memberCount;
    @SerializedName("needMemberCount")
    private int needMemberCount;
    @SerializedName("sameCommunity")
    private boolean sameCommunity;


    /**
     * Unannotated, so Gson binds it to a JSON key spelled exactly "failureCompareTime"; a missing
     * key leaves it 0.
     */
    private long failureCompareTime;
    /**
     * Also unannotated and bound by field name; the sample above shows it as display text rather
     * than a number.
     */
    private String failureTime;

    /**
     * Package-private and bound by its field name shortUserInfoV, while its accessors are named
     * getCommanderBean and setCommanderBean.
     */
    GroupCommanderBean shortUserInfoV;

    /**
     * Never returns null. When no commander was set, it returns a new empty GroupCommanderBean
     * that is not stored, so each such call yields a different instance and changes made to it are
     * lost.
     */
    public GroupCommanderBean getCommanderBean() {
        if (null==shortUserInfoV)
        {
            return new GroupCommanderBean();
        }
        return shortUserInfoV;
    }

    public void setCommanderBean(GroupCommanderBean shortUserInfoV) {
        this.shortUserInfoV = shortUserInfoV;
    }

    public long getFailureCompareTime() {
        return failureCompareTime;
    }

    public void setFailureCompareTime(long failureCompareTime) {
        this.failureCompareTime = failureCompareTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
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
