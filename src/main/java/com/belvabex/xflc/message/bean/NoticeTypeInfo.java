/*
 * Holds one notice category's latest title, time and unread count for the message list.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

/**
 * 消息分类：每一类通知的最新一条和未读数量
 */
public class NoticeTypeInfo implements Serializable {
    private int noticeType;// 通知类型，见NoticeConstant
    private String noticeTitle;// 最新一条通知的标题
    private String latestTime;// 最近发布时间
    private int noticeNum;// 未读数量

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    /**
     * The only setter: the unread count can change locally while type, title and time stay as
     * received.
     */
    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }
}
