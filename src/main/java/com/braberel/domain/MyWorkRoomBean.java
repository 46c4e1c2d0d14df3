/*
 * Describes one work room: ids, pictures, shop and owner names, fan and unread counts, label,
 * introduction, roles, focus flag, status and an unaudited count. buildBean creates an instance
 * from a JSONObject by reading each key through JSONHelper and calling the matching setter.
 * Everything else is plain getters and setters. Counts other than unaudited are kept as strings.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkRoomBean implements Serializable {

    /**
     * A fixed id, so serialized instances stay readable across compatible changes to the fields.
     */
    private static final long serialVersionUID = -5950426392305515550L;

    private String workroomId;
    private String workroomPic;
    private String headPic;
    private String shopName;
    private String ownerName;
    private String from;
    /**
     * fansCount and unreadCount are strings, so comparing them as numbers needs parsing first.
     */
    private String fansCount;
    private String label;
    private String introduce;
    private String role;
    private String unreadCount;
    /**
     * workroomStatus and unaudited are ints, filled in buildBean through JSONHelper.getInt; every
     * other field is a string.
     */
    private int workroomStatus;
    private String myRole;
    private String ownerId;
    /**
     * A string flag, not a boolean, so callers compare its text.
     */
    private String isFocus;
    private int unaudited;

    public int getWorkroomStatus() {
        return workroomStatus;
    }

    public void setWorkroomStatus(int workroomStatus) {
        this.workroomStatus = workroomStatus;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Reads sixteen keys, one per field. The id key is spelled workRoomId with a capital R while
     * the field is workroomId, so changing either spelling breaks the mapping. The method declares
     * JSONException and catches nothing, so any such exception reaches the caller.
     */
    public static MyWorkRoomBean buildBean(JSONObject jsonObject) throws JSONException {
        MyWorkRoomBean workRoomBean = new MyWorkRoomBean();
        workRoomBean.setWorkroomId(JSONHelper.getString(jsonObject, "workRoomId"));
        workRoomBean.setWorkroomPic(JSONHelper.getString(jsonObject, "workroomPic"));
        workRoomBean.setHeadPic(JSONHelper.getString(jsonObject, "headPic"));
        workRoomBean.setShopName(JSONHelper.getString(jsonObject, "shopName"));
        workRoomBean.setOwnerName(JSONHelper.getString(jsonObject, "ownerName"));
        workRoomBean.setFrom(JSONHelper.getString(jsonObject, "from"));
        workRoomBean.setFansCount(JSONHelper.getString(jsonObject, "fansCount"));
        workRoomBean.setLabel(JSONHelper.getString(jsonObject, "label"));
        workRoomBean.setIntroduce(JSONHelper.getString(jsonObject, "introduce"));
        workRoomBean.setIsFocus(JSONHelper.getString(jsonObject, "isFocus"));
        workRoomBean.setRole(JSONHelper.getString(jsonObject, "role"));
        workRoomBean.setUnreadCount(JSONHelper.getString(jsonObject, "unreadCount"));
        workRoomBean.setMyRole(JSONHelper.getString(jsonObject, "myRole"));
        workRoomBean.setOwnerId(JSONHelper.getString(jsonObject, "ownerId"));
        // Read with getInt rather than getString to match the int fields; what a missing key gives
        // is up to that helper.
        workRoomBean.setUnaudited(JSONHelper.getInt(jsonObject, "unaudited"));
        workRoomBean.setWorkroomStatus(JSONHelper.getInt(jsonObject, "workroomStatus"));

        return workRoomBean;
    }

    public String getWorkroomId() {
        return workroomId;
    }

    public void setWorkroomId(String workroomId) {
        this.workroomId = workroomId;
    }

    public String getWorkroomPic() {
        return workroomPic;
    }

    public void setWorkroomPic(String workroomPic) {
        this.workroomPic = workroomPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getUnaudited() {
        return unaudited;
    }

    public void setUnaudited(int unaudited) {
        this.unaudited = unaudited;
    }
}
