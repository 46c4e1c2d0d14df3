/*
 * Serializable member of a neighbor club. The static buildBean factory reads it from an org.json
 * object, and plain getters and setters expose it. buildBean creates a fresh instance and copies
 * nine string values through JSONHelper.getString, mapping two keys to differently named fields.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MuNeighMemberInfo implements Serializable{


    /**
     * Filled by buildBean from the JSON key "id", not "userId".
     */
    private String userId;
    private String neighborClubId;
    private String nickName;
    private String sex;
    private String role;
    private String reason;
    private String headPicName;
    /**
     * Filled by buildBean from the JSON key "mobileNum", not "userPhone".
     */
    private String userPhone;
    private String tag;

    /**
     * Each of the nine setters gets the value for one key. Seven fields read the key of their own
     * name, while userId and userPhone come from "id" and "mobileNum". Renaming a key string here
     * changes which input value lands in the field, and the compiler cannot catch a mismatch.
     */
    public static MuNeighMemberInfo buildBean(JSONObject jsonObject) throws JSONException {
        MuNeighMemberInfo info = new MuNeighMemberInfo();

        info.setUserId(JSONHelper.getString(jsonObject,"id"));
        info.setNeighborClubId(JSONHelper.getString(jsonObject,"neighborClubId"));
        info.setNickName(JSONHelper.getString(jsonObject,"nickName"));
        info.setSex(JSONHelper.getString(jsonObject,"sex"));
        info.setUserPhone(JSONHelper.getString(jsonObject,"mobileNum"));
        info.setRole(JSONHelper.getString(jsonObject,"role"));
        info.setReason(JSONHelper.getString(jsonObject,"reason"));
        info.setHeadPicName(JSONHelper.getString(jsonObject,"headPicName"));
        info.setTag(JSONHelper.getString(jsonObject,"tag"));
        return info;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNeighborClubId() {
        return neighborClubId;
    }

    public void setNeighborClubId(String neighborClubId) {
        this.neighborClubId = neighborClubId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
