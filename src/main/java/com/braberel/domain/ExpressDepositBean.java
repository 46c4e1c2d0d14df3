/*
 * Holds one deposited parcel as read-only data: pickup number, type and status strings, the
 * owner's name and mobile, and the community and address. All fields are private with only
 * getters, so nothing in this class changes them once filled.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A deposited parcel (goods left at the property) with its pickup number.
 */
public class ExpressDepositBean implements Serializable {
    private String depositNo;
    private String type;
    private String status;
    private String userName;
    private String userMobile;
    private String communityName;
    private String address;
    private String intime;

    public String getDepositNo() {
        return depositNo;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getAddress() {
        return address;
    }

    public String getIntime() {
        return intime;
    }
}
