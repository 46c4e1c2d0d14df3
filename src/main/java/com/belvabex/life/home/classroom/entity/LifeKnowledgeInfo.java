/*
 * Holds one classroom article's picture address, title, publish time and target address, all as
 * strings.
 */
package com.belvabex.life.home.classroom.entity;

import java.io.Serializable;

/**
 * One classroom article: picture, title, publish time and the page it opens.
 */
public class LifeKnowledgeInfo implements Serializable {
    /**
     * The field keeps its underscore, and so does its accessor pair getPic_url and setPic_url.
     */
    private String pic_url;
    private String title;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String publishTime;
    private String url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
