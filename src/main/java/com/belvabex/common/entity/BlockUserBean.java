/*
 * Holds the blocked user's id, name and picture name as strings. The class has no setters, so none
 * of its code writes them.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A user the current user has blocked.
 */
public class BlockUserBean implements Serializable {
    private String toUserId;
    private String toUserName;
    private String headPicName;

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getHeadPicName() {
        return headPicName;
    }
}
