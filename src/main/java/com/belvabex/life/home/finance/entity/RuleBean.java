/*
 * Holds one finance article's picture address, title, date and jump data, all as strings.
 */
package com.belvabex.life.home.finance.entity;

import java.io.Serializable;

/**
 * One finance article (tip or news): picture, title, date and the operate-page jump data.
 */
public class RuleBean implements Serializable {
    /**
     * May be empty, in which case the list hides that row's picture.
     */
    private String picUrl;
    private String title;
    /**
     * Shown as given, with no date parsing.
     */
    private String date;
    /**
     * Passed unchanged to OperateRouterUtils.goOperatePage when the article is tapped.
     */
    private String skipData;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }
}
