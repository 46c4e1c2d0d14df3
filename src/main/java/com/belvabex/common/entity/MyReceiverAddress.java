/*
 * Holds one receiver's delivery address as private fields that are only read through getters,
 * since the class declares no setters or constructor. Being Serializable, a whole address can be
 * put into an Intent or Bundle extra or otherwise serialised in one piece. Coordinates are kept as
 * strings, so any numeric use must parse them first.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A delivery address; isCommunity 0 marks the community's own address, which can't be edited, verifyStatus false means no longer valid.
 */
public class MyReceiverAddress implements Serializable {
    private String addrId;
    private String receiveUser;
    private String phone;
    private String areaAddr;
    private String areaCode;
    private String detailAddr;
    private String longitude;
    private String latitude;
    private int isCommunity;
    private boolean verifyStatus;

    public String getAddrId() {
        return addrId;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getIsCommunity() {
        return isCommunity;
    }

    public boolean isVerifyStatus() {
        return verifyStatus;
    }
}
