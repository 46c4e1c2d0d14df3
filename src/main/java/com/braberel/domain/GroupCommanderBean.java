/*
 * Holds the nickname and head picture name of the user who started a group buy, readable only
 * through getters.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * The user who opened a group buy.
 */
public class GroupCommanderBean implements Serializable {
    private String nickname;
    private String headPicName;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPicName() {
        return headPicName;
    }
}
