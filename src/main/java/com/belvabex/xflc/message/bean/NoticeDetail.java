/*
 * Holds one notice's detail as read from the detail responses. Most fields are private behind
 * getters and setters, but content and moduleName are public and have no accessors. It implements
 * Serializable, so every field it gains must also be serializable for instances to survive Java
 * serialization. The SKIP_TYPE constants at the end are string codes in the same String form as
 * the skipType field.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

public class NoticeDetail implements Serializable {
    private String noticeId;
    private String imgUrl;
    private String intime;
    private String noticeTitle;
    private String noticeSummary;
    /**
     * Public with no getter or setter, unlike the private fields around it, so callers read and
     * write it directly.
     */
    public String content;
    public String moduleName;
    private String noticeContent;
    private String shareUrl;
    /**
     * Pairs with skipType; this class stores both as plain strings and does no parsing of them.
     */
    private String skipData;
    private String skipType;
    /**
     * Kept as a String, not a boolean, so whatever code the server sends is stored as it arrives.
     */
    private String signStatus;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * 跳转类型，详情
     */
    public static final String SKIP_TYPE_DETAIL = "1";
    /**
     * 跳转类型，活动
     */
    public static final String SKIP_TYPE_ACTION = "2";
    /**
     * 跳转类型，外链
     */
    public static final String SKIP_TYPE_OUT_LINK = "3";

}
