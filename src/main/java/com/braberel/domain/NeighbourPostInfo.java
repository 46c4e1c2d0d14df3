/*
 * Carries the fields of a new neighbourhood topic post: title, content, type, community, time and
 * cover image. buildBean fills a fresh instance in one call, and the plain accessors let other
 * code read or adjust single fields afterwards.
 */
package com.braberel.domain;

public class NeighbourPostInfo
{
    /**
     * Fields have package access, so other classes in com.braberel.domain can read or write them
     * without going through the setters.
     */
    String topicTitle;
    String topicContent;
    String topicType;
    String communityId;
    String entime;
    String topicCoverimg;

    /**
     * Argument order is title, content, type, communityId, entime, coverimg; all six are Strings,
     * so swapping two compiles silently and stores the values in the wrong fields.
     */
    public static NeighbourPostInfo buildBean(String topicTitle, String topicContent, String topicType, String communityId, String entime, String topicCoverimg) {
        NeighbourPostInfo bean = new NeighbourPostInfo();
        bean.setCommunityId(communityId);
        bean.setEntime(entime);
        bean.setTopicContent(topicContent);
        bean.setTopicCoverimg(topicCoverimg);
        bean.setTopicTitle(topicTitle);
        bean.setTopicType(topicType);

        return bean;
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

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getEntime() {
        return entime;
    }

    public void setEntime(String entime) {
        this.entime = entime;
    }

    public String getTopicCoverimg() {
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {
        this.topicCoverimg = topicCoverimg;
    }
}
