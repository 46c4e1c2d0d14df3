/*
 * Immutable-by-access event carrying the chosen room text and house type to whatever rebinds the
 * address.
 */
package com.belvabex.common.event;

/**
 * 选择地址之后通知修改绑定的地址
 */
public class SelectAddressInfoEvent {

    String roomInfoStr;

    String houseType;

    public SelectAddressInfoEvent(String roomInfoStr, String houseType) {
        this.roomInfoStr = roomInfoStr;
        this.houseType = houseType;
    }

    /**
     * Returns roomInfoStr, the room text given to the constructor.
     */
    public String getAddressInfo() {
        return roomInfoStr;
    }

    public String getHouseType() {
        return houseType;
    }
}
