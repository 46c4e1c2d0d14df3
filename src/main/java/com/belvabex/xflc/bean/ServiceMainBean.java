/*
 * Response model for the service main page. BaseResp carries the common reply fields, while Data
 * holds the payload: the community phone, the showHousekeeperScore flag, IconBean and FocusBean
 * lists, and a list of ServiceActive entries. ServiceActive is the only nested type that
 * implements Serializable. Its getShowPictures trims the avatar list to at most four for display
 * and leaves the stored list intact.
 */
package com.belvabex.xflc.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.io.Serializable;
import java.util.List;

public class ServiceMainBean extends BaseResp {
    /**
     * Stays null until set, so callers should check it before reading the payload.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * An int, so it reads 0 unless set.
         */
        private int showHousekeeperScore;
        private String communityPhone;
        /**
         * Like the other list fields, this is null rather than empty until set.
         */
        private List<IconBean> houseKeepingApps;
        private List<FocusBean> runList;
        private List<ServiceActive> communityActivities;

        public int getShowHousekeeperScore() {
            return showHousekeeperScore;
        }

        public void setShowHousekeeperScore(int showHousekeeperScore) {
            this.showHousekeeperScore = showHousekeeperScore;
        }

        public List<IconBean> getHouseKeepingApps() {
            return houseKeepingApps;
        }

        public String getCommunityPhone() {
            return communityPhone;
        }

        public void setCommunityPhone(String communityPhone) {
            this.communityPhone = communityPhone;
        }

        public void setHouseKeepingApps(List<IconBean> houseKeepingApps) {
            this.houseKeepingApps = houseKeepingApps;
        }

        public List<FocusBean> getRunList() {
            return runList;
        }

        public void setRunList(List<FocusBean> runList) {
            this.runList = runList;
        }

        public List<ServiceActive> getCommunityActivities() {
            return communityActivities;
        }

        public void setCommunityActivities(List<ServiceActive> communityActivities) {
            this.communityActivities = communityActivities;
        }
    }


    /**
     * One entry of communityActivities. Every field is a String or a list of strings, so status,
     * count and flags such as isApply are text, not numbers or booleans.
     */
    public static class ServiceActive implements Serializable{
        private String endTimeTag;

        public String getEndTimeTag() {
            return endTimeTag;
        }

        public void setEndTimeTag(String endTimeTag) {
            this.endTimeTag = endTimeTag;
        }
        private String activityId;
        private String activityName;
        private String activityStatus;
        private String activityPicture;
        /**
         * The count is held as text, so callers must parse it before doing arithmetic.
         */
        private String applyPersons;
        private List<String> headPictures;
        private String isApply;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityPicture() {
            return activityPicture;
        }

        public void setActivityPicture(String activityPicture) {
            this.activityPicture = activityPicture;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getApplyPersons() {
            return applyPersons;
        }

        public void setApplyPersons(String applyPersons) {
            this.applyPersons = applyPersons;
        }

        public List<String> getHeadPictures() {
            return headPictures;
        }

        // 最多返回前四张头像
        public List<String> getShowPictures(){
            // For example, six pictures yield a subList view of indexes 0 to 3, while four or
            // fewer, or null, return the original list itself. The subList shares storage with
            // headPictures, so later changes to that list show through.
            if (headPictures != null && headPictures.size() > 4) {
                return headPictures.subList(0, 4);
            }
            return headPictures;
        }

        public void setHeadPictures(List<String> headPictures) {
            this.headPictures = headPictures;
        }

        public String getIsApply() {
            return isApply;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }
    }
}
