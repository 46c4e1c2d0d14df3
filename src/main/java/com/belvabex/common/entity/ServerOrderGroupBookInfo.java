/*
 * Describes a group-buy: the member limit, the current member count, the time left as a long, and
 * the joined members. memberCount and userInfoList are separate fields, and nothing here keeps the
 * count equal to the list size.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group-buy of an order: how many may join, how many have, until when (milliseconds left), who.
 */
public class ServerOrderGroupBookInfo implements Serializable {
    /**
     * A long, so millisecond values beyond the int range fit; it is 0 when never set.
     */
    private long failureCompareTime;
    private int maxMemberCount;
    private int memberCount;
    private List<UserInfoListBean> userInfoList;

    public long getFailureCompareTime() {
        return failureCompareTime;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<UserInfoListBean> getUserInfoList() {
        return userInfoList;
    }

    /**
     * A member of the group.
     */
    public static class UserInfoListBean implements Serializable {
        private String headPicName;
        private String nickname;
        private String communityName;

        public String getNickname() {
            return nickname;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getHeadPicName() {
            return headPicName;
        }

        /**
         * headPicName is the only member field with a setter, so it can be replaced while the
         * nickname and community name stay as received.
         */
        public void setHeadPicName(String headPicName) {
            this.headPicName = headPicName;
        }
    }
}
