/*
 * Carries a user's id, user name, nickname, picture, introduction and role. buildBean is the only
 * code here that fills the fields: it reads each key from a JSON object through
 * JSONHelper.getString, and the getters then return what was read.
 */
package com.belvabex.common.entity;

import com.belvabex.common.utils.JSONHelper;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user as shown with posts and committee members.
 */
public class UserBean implements Serializable {
    private String userId;
    private String userName;
    private String nickName;
    private String headPicName;
    private String introduce;
    private String role;

    /**
     * Reads six string keys into a new bean. Keys are matched by exact name, for example
     * "nickName" with a capital N. What a missing key yields is up to JSONHelper.getString.
     */
    public static UserBean buildBean(JSONObject jsonObject) {
        UserBean userBean = new UserBean();
        userBean.userId = JSONHelper.getString(jsonObject, "userId");
        userBean.userName = JSONHelper.getString(jsonObject, "userName");
        userBean.nickName = JSONHelper.getString(jsonObject, "nickName");
        userBean.headPicName = JSONHelper.getString(jsonObject, "headPicName");
        userBean.introduce = JSONHelper.getString(jsonObject, "introduce");
        userBean.role = JSONHelper.getString(jsonObject, "role");
        return userBean;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRole() {
        return role;
    }
}
