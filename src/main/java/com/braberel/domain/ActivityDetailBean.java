/*
 * Serializable activity detail that also holds a list of participant records. buildBean copies the
 * scalar fields through JSONHelper.getString, then turns each element of the "users" array into an
 * ActivityDetailUsersBean. The list is attached only after every element has been read.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String activityId;
    private String activityDate;
    private String communityId;
    private String communityName;
    private String activityName;
    private String address;
    private String item;
    private String note;
    /**
     * Stays null if buildBean's loop throws, because setUsers is reached only after the loop
     * completes.
     */
    private ArrayList<ActivityDetailUsersBean> users;



    /**
     * Scalar fields are set first and survive a failure in the users loop. The loop calls size()
     * on the returned list, so it expects a non-null list.
     */
    public static ActivityDetailBean buildBean(JSONObject jsonObject) {
        ActivityDetailBean bean = new ActivityDetailBean();
        bean.setActivityDate(JSONHelper.getString(jsonObject, "activityDate"));
        bean.setActivityId(JSONHelper.getString(jsonObject, "activityId"));
        bean.setActivityName(JSONHelper.getString(jsonObject, "activityName"));
        bean.setAddress(JSONHelper.getString(jsonObject, "address"));
        bean.setCommunityId(JSONHelper.getString(jsonObject, "communityId"));
        bean.setCommunityName(JSONHelper.getString(jsonObject, "communityName"));
        bean.setItem(JSONHelper.getString(jsonObject, "item"));
        bean.setNote(JSONHelper.getString(jsonObject, "note"));
        // Elements come back as plain Objects; each one is re-read as JSON below.
        List<Object> list = JSONHelper.getArrayList(jsonObject, "users");
        ArrayList<ActivityDetailUsersBean> listBean = new ArrayList<ActivityDetailUsersBean>();
        try {
            for (int i = 0; i < list.size(); i++) {
                ActivityDetailUsersBean beans = new ActivityDetailUsersBean();
                // Each element is re-parsed from its toString text, so it must print as a JSON
                // object. For example, with users [{...}, "x", {...}] the first element parses,
                // "x" throws JSONException, and users stays null.
                JSONObject json = new JSONObject(list.get(i).toString());
                beans.setUserStatus(JSONHelper.getString(json, "userStatus"));
                beans.setUserName(JSONHelper.getString(json, "userName"));
                beans.setTelephone(JSONHelper.getString(json, "telephone"));
                beans.setActiveUserId(JSONHelper.getString(json, "activeUserId"));
                beans.setQrcode(JSONHelper.getString(json, "qrcode"));
                listBean.add(beans);
            }
            // Placed after the loop so users is either fully built or left unset, never partly
            // filled.
            bean.setUsers(listBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;

    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public ArrayList<ActivityDetailUsersBean> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ActivityDetailUsersBean> users) {
        this.users = users;
    }
}
