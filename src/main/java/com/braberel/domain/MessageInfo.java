/*
 * Models a private-message conversation or single message, filled from a JSONObject by buildBean,
 * which copies each field through JSONHelper. Only userId and num have setters, so callers can
 * change the other party and the unread count after parsing while the rest stays as read.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A private-message conversation (or one message of it) with the other user and the unread count.
 */
public class MessageInfo implements Serializable {
    private String msgId;
    private String userId;
    private String userName;
    private String headPicName;
    private String msgContent;
    private String updatetime;
    private int num;

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Reads a conversation or message from the legacy JSON.
     */
    public static MessageInfo buildBean(JSONObject json) {
        MessageInfo info = new MessageInfo();
        // Each JSON key matches its field name, so renaming a field here does not change the key
        // it is read from.
        info.msgId = JSONHelper.getString(json, "msgId");
        info.userId = JSONHelper.getString(json, "userId");
        info.userName = JSONHelper.getString(json, "userName");
        info.headPicName = JSONHelper.getString(json, "headPicName");
        info.msgContent = JSONHelper.getString(json, "msgContent");
        info.updatetime = JSONHelper.getString(json, "updatetime");
        // num is the only field read as an int; all others are strings.
        info.num = JSONHelper.getInt(json, "num");
        return info;
    }
}
