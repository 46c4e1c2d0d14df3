/*
 * Carries a code naming the part of the app to open, a detail id and a URL. All three are
 * read-only strings that stay null until filled.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A page's request to open another part of the app by code.
 */
public class OtherWebsiteBean implements Serializable {
    private String code;
    private String detailId;
    private String url;

    public String getCode() {
        return code;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getUrl() {
        return url;
    }
}
