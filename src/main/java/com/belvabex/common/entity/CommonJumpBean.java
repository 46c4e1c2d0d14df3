/*
 * A read-only description of a jump target with no logic of its own; nothing in it chooses between
 * pageId, url and appletPath.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Where an operation slot, banner or message jumps to: a native page (pageId), a web page (url, isJoint = add the common params) or a mini program (appletPath).
 */
public class CommonJumpBean implements Serializable {
    private String pageType;
    private String pageId;
    private String url;
    private String detailId;
    /**
     * Kept as a string, not a boolean.
     */
    private String isJoint;
    private String appletPath;
    private String cardId;
    private String cardType;
    /**
     * Extra data for message jumps; null when never set.
     */
    private ExtraObjectBean extraObject;
    /**
     * An int that reads as 0 when never set.
     */
    private int isCommunity;

    public String getPageType() {
        return pageType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getIsJoint() {
        return isJoint;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public ExtraObjectBean getExtraObject() {
        return extraObject;
    }

    public int getIsCommunity() {
        return isCommunity;
    }
}
