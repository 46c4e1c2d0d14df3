/*
 * Holds one review and builds it from a JSONObject, reading through JSONHelper each key that has
 * the same name as a field.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ReviewInfo implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    String aContent,rContent,userName,aTime;
    int aQuality,aSpeed;//优差
    /**
     * Reads six keys, aContent, aQuality, aSpeed, aTime, rContent and userName, each into the
     * field of that name. What a missing or mistyped key yields depends on JSONHelper.getString
     * and getInt. Each call returns a new instance.
     */
    public static ReviewInfo buildBean(JSONObject object) {
        ReviewInfo info = new ReviewInfo();
        info.setaContent(JSONHelper.getString(object, "aContent"));
        info.setaQuality(JSONHelper.getInt(object, "aQuality"));
        info.setaSpeed(JSONHelper.getInt(object, "aSpeed"));
        info.setaTime(JSONHelper.getString(object, "aTime"));
        info.setrContent(JSONHelper.getString(object, "rContent"));
        info.setUserName(JSONHelper.getString(object, "userName"));
        return info;
    }

    public int getaQuality() {
        return aQuality;
    }

    public void setaQuality(int aQuality) {
        this.aQuality = aQuality;
    }

    public int getaSpeed() {
        return aSpeed;
    }

    public void setaSpeed(int aSpeed) {
        this.aSpeed = aSpeed;
    }

    public String getaTime() {
        return aTime;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getaContent() {
        return aContent;
    }

    public void setaContent(String aContent) {
        this.aContent = aContent;
    }

    public String getrContent() {
        return rContent;
    }

    public void setrContent(String rContent) {
        this.rContent = rContent;
    }


}
