/*
 * Holds one work room's details and offers two factories that fill it from differently shaped JSON
 * objects. buildBean reads the work-room keys directly, while MuNeighBean maps a neighbour-club
 * object's keys onto the same fields, so code that reads a WorkRoomInfo can show either kind.
 * Neither factory sets myRole, headPic, presidentName or firstTitle, so these stay null unless a
 * setter is called later. Instances are Serializable for passing through Java serialization.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkRoomInfo implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserialization of instances serialized
     * under the old value.
     */
    private static final long serialVersionUID = -4864748563217601616L;
    private String workRoomId;
    private String workRoomName;
    /**
     * An int taken from JSONHelper.getInt. MuNeighBean fills it from onJoin, so for a neighbour
     * club it carries the join value instead of a focus value.
     */
    private int isFocus;
    private String firstContent;
    private String workRoomIcon;
    private String myRole;
    private String headPic;
    private String presidentName;
    private String introduce;
    private String workRoomTag;
    private String fansCount;

    /**
     * Only MuNeighBean sets this; buildBean leaves it null.
     */
    private String mtime;
    private int unread;
    private String firstTitle;
    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }


    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }



    public String getWorkRoomTag() {
        return workRoomTag;
    }

    public void setWorkRoomTag(String workRoomTag) {
        this.workRoomTag = workRoomTag;
    }
    /**
     * Reads nine keys, each from the JSON key with the same name as its field. mtime is not read
     * here and stays null.
     */
    public static WorkRoomInfo buildBean(JSONObject json) throws JSONException {
        WorkRoomInfo info = new WorkRoomInfo();
        info.setWorkRoomId(JSONHelper.getString(json, "workRoomId"));
        info.setWorkRoomName(JSONHelper.getString(json, "workRoomName"));
        info.setWorkRoomIcon(JSONHelper.getString(json, "workRoomIcon"));
        info.setFirstContent(JSONHelper.getString(json, "firstContent"));
        info.setIntroduce(JSONHelper.getString(json, "introduce"));
        info.setIsFocus(JSONHelper.getInt(json, "isFocus"));
        info.setWorkRoomTag(JSONHelper.getString(json,"workRoomTag"));
        info.setFansCount(JSONHelper.getString(json,"fansCount"));
        info.setUnread(JSONHelper.getInt(json,"unread"));

        return info;
    }

    /**
     * Maps neighbour-club keys onto work-room fields: neighborClubId becomes workRoomId,
     * neighborClubName becomes workRoomName, neighborClubIcon becomes workRoomIcon and onJoin
     * becomes isFocus. A caller checking getIsFocus() therefore sees the onJoin value.
     */
    public static WorkRoomInfo MuNeighBean(JSONObject json)throws JSONException{
        WorkRoomInfo info=new WorkRoomInfo();
        info.setWorkRoomId(JSONHelper.getString(json,"neighborClubId"));
        info.setWorkRoomName(JSONHelper.getString(json,"neighborClubName"));
        info.setWorkRoomIcon(JSONHelper.getString(json,"neighborClubIcon"));
        // The neighbour's introduce key goes into firstContent, not introduce, so getIntroduce()
        // returns null for objects built here.
        info.setFirstContent(JSONHelper.getString(json,"introduce"));
        info.setFansCount(JSONHelper.getString(json,"fansCount"));
        info.setIsFocus(JSONHelper.getInt(json, "onJoin"));
        info.setUnread(JSONHelper.getInt(json,"unread"));
        info.setMtime(JSONHelper.getString(json,"mtime"));
        return info;
    }

    public String getWorkRoomId() {
        return workRoomId;
    }

    public void setWorkRoomId(String workRoomId) {
        this.workRoomId = workRoomId;
    }

    public String getWorkRoomName() {
        return workRoomName;
    }

    public void setWorkRoomName(String workRoomName) {
        this.workRoomName = workRoomName;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getWorkRoomIcon() {
        return workRoomIcon;
    }

    public void setWorkRoomIcon(String workRoomIcon) {
        this.workRoomIcon = workRoomIcon;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPresidentName() {
        return presidentName;
    }

    public void setPresidentName(String presidentName) {
        this.presidentName = presidentName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
