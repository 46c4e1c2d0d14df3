/*
 * Holds one volunteer's profile and builds it from a JSON object. buildBean reads eleven keys
 * through JSONHelper and passes each value to the matching setter, so every instance field except
 * serialVersionUID is filled from the key of the same name. The getters and setters then pass the
 * values through unchanged. The class is Serializable, so instances can be written to and restored
 * from Java serialization streams.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class VolunteerInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String volunteerId;
    private String volunteerName;
    private String volunteerPic;
    private String adept;
    private String sex;
    private String business;
    /**
     * Counts are kept as the strings JSONHelper.getString returns, so callers must parse them
     * before doing any arithmetic.
     */
    private String praiseCount;
    private String helpCount;
    private String introduce;
    /**
     * Read with JSONHelper.getInt rather than as a boolean, so it holds the number stored under
     * isPraise, not a true/false flag.
     */
    private int isPraise;
    private boolean isOwn;

    /**
     * Builds a new instance. The order of the setter calls does not matter because each one writes
     * a separate field.
     */
    public static VolunteerInfo buildBean(JSONObject json) {
        VolunteerInfo info = new VolunteerInfo();
        info.setVolunteerId(JSONHelper.getString(json, "volunteerId"));
        info.setVolunteerName(JSONHelper.getString(json, "volunteerName"));
        info.setVolunteerPic(JSONHelper.getString(json, "volunteerPic"));
        info.setAdept(JSONHelper.getString(json, "adept"));
        info.setBusiness(JSONHelper.getString(json, "business"));
        info.setHelpCount(JSONHelper.getString(json, "helpCount"));
        info.setIntroduce(JSONHelper.getString(json, "introduce"));
        info.setPraiseCount(JSONHelper.getString(json, "praiseCount"));
        info.setSex(JSONHelper.getString(json, "sex"));
        info.setIsPraise(JSONHelper.getInt(json, "isPraise"));
        // The accessor pair for this flag is isOwn/setOwn, not getIsOwn, while the JSON key read
        // here is still isOwn.
        info.setOwn(JSONHelper.getBool(json, "isOwn"));
        return info;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getVolunteerId() {
        return volunteerId;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getVolunteerPic() {
        return volunteerPic;
    }

    public void setVolunteerPic(String volunteerPic) {
        this.volunteerPic = volunteerPic;
    }

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getHelpCount() {
        return helpCount;
    }

    public void setHelpCount(String helpCount) {
        this.helpCount = helpCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
