/*
 * Carries one sign-up of an activity, built by buildBean from the QR-code info JSON or filled
 * through setters. Besides the user's id, name, phone, status and QR code, it holds the activity's
 * name, date, address, community and item.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A sign-up of an activity: the user, its QR pass code and the activity it belongs to.
 */
public class ActivityDetailUsersBean implements Serializable {
    private String activeUserId;
    private String qrcode;
    private String telephone;
    private String userName;
    private String userStatus;
    private String activityName;
    private String activityDate;
    private String address;
    private String communityName;
    /**
     * item is kept as the raw string from the JSON, and the code gives it no further structure.
     */
    private String item;

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getItem() {
        return item;
    }

    /**
     * Reads the sign-up QR info (scActivityActionV36!queryQRCodeInfo) from its JSON object.
     */
    public static ActivityDetailUsersBean buildBean(JSONObject json) {
        // Each field is read under the JSON key of the same name through JSONHelper.getString.
        // Because the keys are written out, renaming a field does not change the key it is parsed
        // from.
        ActivityDetailUsersBean bean = new ActivityDetailUsersBean();
        bean.activeUserId = JSONHelper.getString(json, "activeUserId");
        bean.qrcode = JSONHelper.getString(json, "qrcode");
        bean.telephone = JSONHelper.getString(json, "telephone");
        bean.userName = JSONHelper.getString(json, "userName");
        bean.userStatus = JSONHelper.getString(json, "userStatus");
        bean.activityName = JSONHelper.getString(json, "activityName");
        bean.activityDate = JSONHelper.getString(json, "activityDate");
        bean.address = JSONHelper.getString(json, "address");
        bean.communityName = JSONHelper.getString(json, "communityName");
        bean.item = JSONHelper.getString(json, "item");
        // A new bean is returned on every call, and the JSON object is only read.
        return bean;
    }
}
