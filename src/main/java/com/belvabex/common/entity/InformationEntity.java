/*
 * Carries one news item's title, content, time, view count and parent type name as strings read
 * through getters. The view count is text, not a number.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A news item.
 */
public class InformationEntity implements Serializable {
    private String title;
    private String content;
    private String intime;
    private String viewCount;
    private String parentTypeName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }
}
