/*
 * Describes one activity (name, picture, address, content, status and time tags) together with the
 * current user's sign-up: the chosen item and time, a note, the people signed up as JoinUser
 * entries, and the counts. The outer class declares only getters, so none of its own code writes
 * these fields. The nested JoinUser has a getter and a setter for each person's fields.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A neighbourhood activity, with the current user's sign-up (item, time, note and the people signed up).
 */
public class ActivityBean implements Serializable {
    private String activityId;
    private String activityName;
    private String activityPicture;
    private String activityAddress;
    /**
     * Status, appraise type, apply flag and the counts are ints and read as 0 when never set.
     */
    private int activityStatus;
    private String activityUserId;
    private int applyPersons;
    private int appraiseType;
    private String content;
    private String endTimeTag;
    private String inTimeTag;
    /**
     * Picture names kept apart from joinUsers; nothing here ties the two lists together or keeps
     * their sizes equal.
     */
    private List<String> headPictures;
    private int isApply;
    private String itemName;
    private String itemTime;
    private List<JoinUser> joinUsers;
    private String note;
    /**
     * passCount and totalCount are stored separately from applyPersons; no code here derives one
     * from the others.
     */
    private int passCount;
    private int totalCount;
    private String shareContent;
    private String shareUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getActivityUserId() {
        return activityUserId;
    }

    public int getApplyPersons() {
        return applyPersons;
    }

    public int getAppraiseType() {
        return appraiseType;
    }

    public String getContent() {
        return content;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public List<String> getHeadPictures() {
        return headPictures;
    }

    public int getIsApply() {
        return isApply;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTime() {
        return itemTime;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it show in this bean; it
     * is null until filled.
     */
    public List<JoinUser> getJoinUsers() {
        return joinUsers;
    }

    public String getNote() {
        return note;
    }

    public int getPassCount() {
        return passCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * One person of a sign-up; approveStatus 2 means rejected.
     */
    public static class JoinUser implements Serializable {
        private String joinId;
        private String joinUserName;
        private String joinUserPhone;
        /**
         * Defaults to 0 when never set, so an entry without a status is not read as rejected.
         */
        private int approveStatus;

        public String getJoinId() {
            return joinId;
        }

        public void setJoinId(String joinId) {
            this.joinId = joinId;
        }

        public String getJoinUserName() {
            return joinUserName;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public String getJoinUserPhone() {
            return joinUserPhone;
        }

        public void setJoinUserPhone(String joinUserPhone) {
            this.joinUserPhone = joinUserPhone;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }
    }
}
