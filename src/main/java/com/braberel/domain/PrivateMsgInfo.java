/*
 * Models one comment on a neighbour post: who wrote it, whom it answers, the text, the time and
 * whether it is private. buildBean fills a new instance from a JSONObject through JSONHelper, one
 * key per field with the same name, and the result is read-only afterwards.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A comment (public or private) on a neighbour post, with its author and the user it answers.
 */
public class PrivateMsgInfo implements Serializable {
    private String id;
    private String inuser;
    private String userName;
    private String userHeadPic;
    /**
     * toUser and toUserName identify the user being answered; they are read like every other key,
     * so a comment without a target carries whatever JSONHelper returns for a missing key.
     */
    private String toUser;
    private String toUserName;
    private String msgContent;
    private String intime;
    private int isPrivate;

    public String getId() {
        return id;
    }

    public String getInuser() {
        return inuser;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getToUser() {
        return toUser;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getIntime() {
        return intime;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * Reads the comment from the legacy JSON.
     */
    public static PrivateMsgInfo buildBean(JSONObject json) {
        PrivateMsgInfo info = new PrivateMsgInfo();
        info.id = JSONHelper.getString(json, "id");
        info.inuser = JSONHelper.getString(json, "inuser");
        info.userName = JSONHelper.getString(json, "userName");
        info.userHeadPic = JSONHelper.getString(json, "userHeadPic");
        info.toUser = JSONHelper.getString(json, "toUser");
        info.toUserName = JSONHelper.getString(json, "toUserName");
        info.msgContent = JSONHelper.getString(json, "msgContent");
        info.intime = JSONHelper.getString(json, "intime");
        // isPrivate is the only int field, read through getInt; the class stores the code and
        // leaves its meaning to callers.
        info.isPrivate = JSONHelper.getInt(json, "isPrivate");
        return info;
    }
}
