/*
 * Carries the decoration guide page as two read-only strings, a title and the content to render.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * The decoration guide page: a title and its HTML content.
 */
public class FitmentGuideBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
