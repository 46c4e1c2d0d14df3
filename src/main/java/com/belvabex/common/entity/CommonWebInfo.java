/*
 * Serializable carrier for a web page's title, time, read count, content and app title, plus
 * shared constants: a string tag and three int type codes 0, 1 and 2. Each getter turns an unset
 * field into an empty string, so callers can bind values to views without null checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CommonWebInfo implements Serializable {
    public static final String COMMON_WEBVIEW_TAG = "COMMON_WEBVIEW_TAG";
    public static final int COMMON_WEBVIEW_FOCUS = 0;
    public static final int COMMON_OTHER_WEBSITE = 1;
    public static final int Business_Card = 2;   //textwebview  名片界面

    /**
     * Fields are package-private, so code in this package can read them directly and get null
     * where the getters would return an empty string.
     */
    String title;
    String time;
    String readCount;
    String content;
    String appTitle;

    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        if (time == null)
            return "";
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadCount() {
        if (readCount == null)
            return "";
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getContent() {
        if (content == null)
            return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppTitle() {
        if (appTitle == null)
            return "";
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }
}
