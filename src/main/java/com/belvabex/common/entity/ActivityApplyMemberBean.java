/*
 * Holds one sign-up entry for an activity: the person's name, picture, phone, ID card, sex,
 * birthday and relation, plus the approval state and the kind of user. Every field is read and
 * written through a plain getter and setter pair. Nothing checks or converts the values. The
 * select flag sits beside the personal data and only setSelect changes it.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A person signed up for an activity: a registered user (userType 0) or a family member added by hand. state 1 means approved.
 */
public class ActivityApplyMemberBean implements Serializable {
    private String joinUserId;
    private String userName;
    private String headPicName;
    private String telephone;
    private String cardType;
    private String cardNum;
    /**
     * sex and sexStr are two separate fields, and setting one does not update the other, so
     * callers must keep them consistent.
     */
    private int sex;
    private String sexStr;
    private String birthday;
    private String relation;
    /**
     * An int that defaults to 0 when never set, which counts as not approved; only 1 counts as
     * approved.
     */
    private int state;
    /**
     * Defaults to 0 when never set, so an entry whose userType is missing reads as a registered
     * user.
     */
    private int userType;
    /**
     * Starts false on every new instance.
     */
    private boolean select;

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
