/*
 * Holds one family member's id, name, contact, sex, birthday, relation and approval status, all as
 * strings.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * One family member of the user (approveStatus "0" waiting, "1" confirmed, "2" not passed); passed whole as extra "memberInfo".
 */
public class FamilyMemberInfo implements Serializable {
    /**
     * Identifies the member; the bean does not check it for null or duplicates.
     */
    private String familyUserId;
    private String userName;
    private String contact;
    /**
     * Free text like the other fields; no fixed set of values is enforced.
     */
    private String sex;
    /**
     * Stored as received; nothing here parses or validates the date.
     */
    private String birthday;
    private String relation;
    /**
     * Kept as text, so compare it with equals against "0", "1" or "2"; a fresh instance holds
     * null, which matches none of them.
     */
    private String approveStatus;

    public String getFamilyUserId() {
        return familyUserId;
    }

    public void setFamilyUserId(String familyUserId) {
        this.familyUserId = familyUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }
}
