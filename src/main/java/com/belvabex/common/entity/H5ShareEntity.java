/*
 * Carries the title, text, link and image to share, plus the list of channel types. The four text
 * fields can be replaced through setters, while the types list can only be read.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What to share and to which channels.
 */
public class H5ShareEntity implements Serializable {
    private String title;
    private String content;
    private String url;
    private String img;
    /**
     * Channel types as Integer values. The getter returns this list itself, not a copy, and there
     * is no setter, so it stays null if never filled.
     */
    private List<Integer> types;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<Integer> getTypes() {
        return types;
    }
}
