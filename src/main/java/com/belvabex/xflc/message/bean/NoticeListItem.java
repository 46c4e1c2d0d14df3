/*
 * Holds one row of a notice list as plain String fields with getters and setters, and is
 * Serializable. Its noticeId, noticeType and sendType line up with the parameters of
 * getNoticeDetail, and noticeId with sendType line up with those of signNotice. signNotice takes
 * sendType as a String, as it is stored here, while getNoticeDetail and the read-count calls take
 * an int.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

public class NoticeListItem implements Serializable {
    private String noticeId;// 通知ID
    private String imgUrl;// 图标URL
    private String noticeTitle;// 标题
    private String latestTime;// 最近发布时间
    private String noticeSummary;// 说明
    private String noticeType;// 通知类型
    private String skipData;// 跳转数据
    /**
     * Kept as a String, so passing it to the int sendType parameters needs a conversion first.
     */
    private String sendType;
    /**
     * A String code rather than a boolean, stored exactly as received.
     */
    private String signStatus; // 是否已签收

    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getLatestTime() {
        return latestTime;
    }
    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }
    public String getNoticeId() {
        return noticeId;
    }
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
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
    public String getNoticeType() {
        return noticeType;
    }
    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
    public String getSkipData() {
        return skipData;
    }
    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }
    public String getSendType() {
        return sendType;
    }
    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
    public String getSignStatus() {
        return signStatus;
    }
    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
