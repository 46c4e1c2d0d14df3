/*
 * Payload of the door-info response: the list of doors and an error status string, with plain
 * getters and setters. Being Serializable, it can be put into a Bundle or Intent extra.
 */
package com.belvabex.xflc.door.bean;

import com.belvabex.common.entity.BleDoorInfo;

import java.io.Serializable;
import java.util.List;

public class BleDoorResp implements Serializable {
    private List<BleDoorInfo> doorList;
    private String errStatus;

    public String getErrStatus() {
        return errStatus;
    }

    public void setErrStatus(String errStatus) {
        this.errStatus = errStatus;
    }

    public List<BleDoorInfo> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<BleDoorInfo> doorList) {
        this.doorList = doorList;
    }
}
