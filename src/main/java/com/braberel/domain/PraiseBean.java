/*
 * Describes a user who praised a post or follows a work-room, built from a JSONObject by
 * buildBean, which copies five string keys named like the fields through JSONHelper. After
 * building, the values are read-only.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user who praised a post or follows a work-room.
 */
public class PraiseBean implements Serializable {
    private String userId;
    private String userName;
    private String headPic;
    private String headPicName;
    private String mobileNum;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    /**
     * Reads the user from the legacy JSON.
     */
    public static PraiseBean buildBean(JSONObject json) {
        PraiseBean bean = new PraiseBean();
        bean.userId = JSONHelper.getString(json, "userId");
        bean.userName = JSONHelper.getString(json, "userName");
        // headPic and headPicName are read from two separate keys and kept side by side; neither
        // falls back to the other.
        bean.headPic = JSONHelper.getString(json, "headPic");
        bean.headPicName = JSONHelper.getString(json, "headPicName");
        bean.mobileNum = JSONHelper.getString(json, "mobileNum");
        return bean;
    }
}
