/*
 * Group-buying detail for a product: a member cap, a discount group id, a joined-user count, a
 * status code, and the list of open groups as GroupBookBean entries. Only plain fields with
 * getters and setters, no logic.
 */
package com.braberel.domain;

import java.util.List;

public class GroupBookProductDetail {

    /**
     * maxMemberCount : 10
     * discountGroupId : 402888db585dc94101585dcb6bbf0005
     * joinUserCount : 1
     * status : 1
     */

    private int maxMemberCount;
    /**
     * This field and the next three are package-private, so code in com.braberel.domain can read
     * and write them directly, bypassing the setters.
     */
    String discountGroupId;
    int joinUserCount;
    int status;
    /**
     * communityId : 65022c6d7ddbb4a5017ddbfa30770007
     * groupBuyingId : 402888db585dc94101585dcb6bbf0005
     * groupStatus : 1
     * memberCount : 1
     * needMemberCount : 10
     */

    List<GroupBookBean> groupListVList;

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

    public List<GroupBookBean> getGroupListVList() {
        return groupListVList;
    }

    public void setGroupListVList(List<GroupBookBean> groupListVList) {
        this.groupListVList = groupListVList;
    }


}
