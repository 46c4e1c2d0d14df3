/*
 * Carries the title, content, time and read count of one card as strings read through getters. The
 * read count is text, so nothing here counts or formats it.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A rich-text card shown in the web template.
 */
public class CardBean implements Serializable {
    private String title;
    private String content;
    private String intime;
    private String readCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getReadCount() {
        return readCount;
    }
}
