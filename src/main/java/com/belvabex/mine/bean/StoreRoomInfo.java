/*
 * One storeroom entry from getStoreroomInfo, Serializable with a fixed version id. Gson matches
 * three fields through their annotations and approveStatus by its field name. Unlike CarInfo,
 * every getter returns the raw value, so each may be null.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 储藏室信息
 */

public class StoreRoomInfo implements Serializable {
    /**
     * Keep this number across compatible field changes; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 7955814877324751851L;
    /**
     * 房屋ID
     */
    @SerializedName("roomId")
    private String roomId;
    /**
     * 储藏室地址
     */
    @SerializedName("storeroomAddress")
    private String storeroomAddress;
    /**
     * 储藏室ID
     */
    @SerializedName("storeroomId")
    private String storeroomId;
    private String approveStatus;//审核状态

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public String getStoreroomAddress() {
        return storeroomAddress;
    }

    public void setStoreroomAddress(String storeroomAddress) {
        this.storeroomAddress = storeroomAddress;
    }

    public String getStoreroomId() {
        return storeroomId;
    }

    public void setStoreroomId(String storeroomId) {
        this.storeroomId = storeroomId;
    }
}
