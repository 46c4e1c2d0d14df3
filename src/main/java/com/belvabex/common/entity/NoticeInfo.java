/*
 * Holds a notice's title, content, time and view count as strings, each with a getter and a
 * setter. No field is checked or formatted, so the view count may be any text and the time is kept
 * as the given text.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A notice shown in the rich-text page.
 */
public class NoticeInfo implements Serializable {
    private String msgTitle;
    private String msgContent;
    private String msgTime;
    private String viewCount;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
