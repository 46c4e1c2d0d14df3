/*
 * Carries the user's base profile as plain text fields with getters and setters and no logic of
 * its own. Every value, including the birthday and the two status fields, is a String, so formats
 * come from whoever fills the object and nothing here parses or checks them. Because the class is
 * Serializable, the whole object can travel inside an Intent extra.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * The user's base profile (profile completion); passed whole as extra "userBaseInfo".
 */
public class UserBaseInfo implements Serializable {
    /**
     * Every field must stay a Serializable type, or putting this object into an extra fails when
     * it is serialized.
     */
    private String nation;
    private String maritalStatus;
    private String educationalLevel;
    /**
     * The birthday is a String, not a date type, so any date format is set by whoever fills it and
     * nothing here validates it.
     */
    private String birthday;
    private String nativePlace;
    private String registeredResidence;
    private String address;
    private String country;
    /**
     * The emergency contact and phone are stored separately, and nothing here requires both to be
     * filled together.
     */
    private String emergencyContact;
    private String emergencyPhone;
    /**
     * Both status fields are stored as text exactly as received, and no class shown here reads or
     * compares them.
     */
    private String approveStatus;
    private String dolphinPlanResult;

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducationalLevel() {
        return educationalLevel;
    }

    public void setEducationalLevel(String educationalLevel) {
        this.educationalLevel = educationalLevel;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }

    public void setRegisteredResidence(String registeredResidence) {
        this.registeredResidence = registeredResidence;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getDolphinPlanResult() {
        return dolphinPlanResult;
    }

    public void setDolphinPlanResult(String dolphinPlanResult) {
        this.dolphinPlanResult = dolphinPlanResult;
    }
}
