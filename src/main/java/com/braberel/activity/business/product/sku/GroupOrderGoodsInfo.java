/*
 * Carries the user's group-buy state for one product together with its team list.
 * DealSkuOrderInfo.groupBuy branches on status and copies discountGroupId into the first order
 * entry.
 */
package com.braberel.activity.business.product.sku;

import java.util.List;

//拼团列表
public class GroupOrderGoodsInfo {
    /**
     * Declared above the other fields but part of the same data. It is stored as a long next to
     * the string failureTime.
     */
    private long failureCompareTime;

    public long getFailureCompareTime() {
        return failureCompareTime;
    }

    public void setFailureCompareTime(long failureCompareTime) {
        this.failureCompareTime = failureCompareTime;
    }

    private String failureTime;//拼团失败时间
    private int maxMemberCount;//拼团人数阀值
    /**
     * Copied onto the first order entry when a group buy goes to the confirm screen.
     */
    private String discountGroupId;//团Id
    private int joinUserCount;//已参团人数
    private int status;//拼团状态 0可购买，1有待支付拼团订单，2、3已参加过拼团
    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<GroupBooking> groupListVList;//用户拼团集合

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(String discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public void setJoinUserCount(int joinUserCount) {
        this.joinUserCount = joinUserCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GroupBooking> getGroupListVList() {
        return groupListVList;
    }

    public void setGroupListVList(List<GroupBooking> groupListVList) {
        this.groupListVList = groupListVList;
    }
}
