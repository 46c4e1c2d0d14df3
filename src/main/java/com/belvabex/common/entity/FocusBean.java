/*
 * Serializable record for one focus or news item: title, image, detail id, type, jump target and
 * timing fields. Four pairs of accessors share a field: getNewsUrl and getSmallPic both use
 * smallPic, getNewsId and getFocusDetailId use focusDetailId, getNewTitle and getTitle use title,
 * getNewsType and getType use type. Setting either name of a pair therefore overwrites the other,
 * and no getter substitutes a default for null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class FocusBean implements Serializable {
    private String pageview;

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    private String content;
    private String skipData;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    /**
     * briefIntime and intime are separate strings; nothing here derives one from the other.
     */
    private String briefIntime; // 时间：时分
    private String communityId; // 小区ID
    private String intime; // 时间：年月日
    /**
     * Read and written through isToday and setToday, the bean-style names for a boolean field.
     */
    private boolean isToday; // 是否是今天
    private String skipType;
    /**
     * A separate field from type below, so setFocusType and setNewsType do not affect each other.
     */
    private String focusType; // 焦点类型
    private String skipUrl; // link
    private String title; // 头部

    /**
     * 货物的ID
     */
    private String hotProductId;
    /**
     * 焦点图
     */
    private String smallPic; // 图片地址
    /**
     * 焦点图的ID
     */
    private String focusDetailId;

    /**
     * 类型
     */
    private String type;

    public String getBriefIntime() {
        return briefIntime;
    }

    public void setBriefIntime(String briefIntime) {
        this.briefIntime = briefIntime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getHotProductId() {
        return hotProductId;
    }

    public void setHotProductId(String hotProductId) {
        this.hotProductId = hotProductId;
    }

    /**
     * Alias of getSmallPic; e.g. setSmallPic(u) followed by getNewsUrl() returns u.
     */
    public String getNewsUrl() {
        return smallPic;
    }

    public void setNewsUrl(String newsUrl) {
        this.smallPic = newsUrl;
    }

    /**
     * Alias of getFocusDetailId over the same field.
     */
    public String getNewsId() {
        return focusDetailId;
    }

    public void setNewsId(String newsId) {
        this.focusDetailId = newsId;
    }

    /**
     * Alias of getTitle; setNewTitle and setTitle write the same field, so the last call wins.
     */
    public String getNewTitle() {
        return title;
    }

    public void setNewTitle(String newTitle) {
        this.title = newTitle;
    }

    /**
     * Alias of getType, not of getFocusType.
     */
    public String getNewsType() {
        return type;
    }

    public void setNewsType(String newsType) {
        this.type = newsType;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getFocusDetailId() {
        return focusDetailId;
    }

    public void setFocusDetailId(String focusDetailId) {
        this.focusDetailId = focusDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
