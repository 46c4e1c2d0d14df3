/*
 * Holds one user's room address, made up of community, block, building, unit and room, along with
 * a selection flag and a delivery-application flag. Two methods join the address parts into
 * dash-separated display strings, skipping empty block, unit and room parts. The two constants
 * give string type codes for other screens and are not used by this class's methods.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAddressBean implements Serializable {
    /**
     * 智能停车首页车辆认证
     */
    public static final String house_type_car_infomation = "1";
    /**
     * 仓储分拣单列表
     */
    public static final String house_type_ware_house = "22";
    private String roomId;
    private String communityName;
    private String blockName;
    private String buildingNumber;
    private String room;
    private String unit;
    private boolean isChoose;

    /**
     * 申请配送业务需要，是否是配送申请
     */
    private boolean houseDelivery;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Builds the full address with the community first. For example, community "Park", an empty
     * block, building "3", unit "2" and room "501" give "Park-3-2-501".
     */
    public String getDetailName() {
        StringBuilder builder = new StringBuilder();
        builder.append(communityName);
        if (!TextUtils.isEmpty(blockName)) {
            builder.append("-" + blockName);
        }

        // Building and community are appended unconditionally, so a null one appears as the text
        // "null".
        builder.append("-" + buildingNumber);

        if (!TextUtils.isEmpty(unit)) {
            builder.append("-" + unit);
        }

        if (!TextUtils.isEmpty(room)) {
            builder.append("-" + room);
        }
        return builder.toString();
    }

    /**
     * Same joining as getDetailName but without the community and its leading dash. For example,
     * block "A", building "3", an empty unit and room "501" give "A-3-501".
     */
    public String getBlockDetailAddress(){
        StringBuilder builder = new StringBuilder();
        // With no block, the building starts the string with no leading dash, so the example above
        // without "A" gives "3-501".
        if (!TextUtils.isEmpty(blockName)) {
            builder.append(blockName);
            builder.append("-" + buildingNumber);
        }else {
            builder.append(buildingNumber);
        }

        if (!TextUtils.isEmpty(unit)) {
            builder.append("-" + unit);
        }

        if (!TextUtils.isEmpty(room)) {
            builder.append("-" + room);
        }
        return builder.toString();
    }

    public boolean isHouseDelivery() {
        return houseDelivery;
    }

    public void setHouseDelivery(boolean houseDelivery) {
        this.houseDelivery = houseDelivery;
    }
}
