/*
 * Serializable holder for one dwelling of the user: community, block, building, unit and room,
 * plus residence details such as move-in time, occupant count and tenancy dates. Several accessors
 * use names that differ from the fields they touch (role reads userType, default reads isCurrent,
 * address reads blockName, id reads ownerAssetId), so search by field when tracing a value. Four
 * methods turn the location fields into display strings, each joining only the parts that are
 * present and differing in separators and in whether whitespace-only parts count.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Exposed through getIsDefault and setIsDefault rather than through accessors named after the
     * field.
     */
    private boolean isCurrent;

    private String isExamine; // 是否审核
    private String ownerAssetId; // id
    private String blockName; //区域
    private String buildingNumber;//栋
    private String unit;//单元
    private String room;//房间
    private String communityName; // 小区名称
    private String roomId; // 房间ID
    private String intime; // 入住时间
    private int userCount; // 在住人数
    private int userType; // 角色
    private String houseType; //1:属主,2:租客,3:家庭成员,4:亲属,10:租客好友,11:家庭ID佣人.
    private String communityId; // 小区ID
    private String waitAuditCount; //waitAuditCount  未审核数量
    private String  tenantStart;   //tenantStart  租赁开始时间
    private String  tenantEnd;     //tenantEnd  租赁结束时间

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getRole() {
        return userType;
    }

    public void setRole(int role) {
        this.userType = role;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getWaitAuditCount() {
        return waitAuditCount;
    }

    public void setWaitAuditCount(String waitAuditCount) {
        this.waitAuditCount = waitAuditCount;
    }

    public String getTenantStart() {
        return tenantStart;
    }

    public void setTenantStart(String tenantStart) {
        this.tenantStart = tenantStart;
    }

    public String getTenantEnd() {
        return tenantEnd;
    }

    public void setTenantEnd(String tenantEnd) {
        this.tenantEnd = tenantEnd;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(String isExamine) {
        this.isExamine = isExamine;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public boolean getIsDefault() {
        return isCurrent;
    }

    public void setIsDefault(boolean inDefault) {
        this.isCurrent = inDefault;
    }

    /**
     * Never returns null: an unset ownerAssetId yields an empty string, so callers can compare or
     * concatenate the id without a null check.
     */
    public String getId() {
        if (ownerAssetId == null)
            return "";
        return ownerAssetId;
    }

    public void setId(String ownerAssetId) {
        this.ownerAssetId = ownerAssetId;
    }


    public String getAddress() {
        return blockName;
    }


    public void setAddress(String address) {
        this.blockName = address;
    }


    public String getBuildNum() {
        return buildingNumber;
    }


    public void setBuildNum(String buildNum) {
        this.buildingNumber = buildNum;
    }


    public String getUnitNum() {
        return unit;
    }


    public void setUnitNum(String unit) {
        this.unit = unit;
    }


    public String getRoomNum() {
        return room;
    }


    public void setRoomNum(String room) {
        this.room = room;
    }

    @Override
    public String toString() {
        // Skips null or zero-length parts but, unlike the other formatters, does not trim, so a
        // part made only of spaces is still appended. Suffixes follow building, unit and room;
        // e.g. block "A", building "3", unit "2", room "101" gives "A3幢2单元101室".
        StringBuffer sb = new StringBuffer();
        if (blockName != null && blockName.length() > 0)
            sb.append(blockName);
        if (buildingNumber != null && buildingNumber.length() > 0)
            sb.append(buildingNumber + "幢");
        if (unit != null && unit.length() > 0)
            sb.append(unit + "单元");
        if (room != null && room.length() > 0)
            sb.append(room + "室");
        return sb.toString();
    }

    public String toStringWithCommName() {
        // Appends each part that is non-empty after trimming and puts a dash before every part
        // after the community name; e.g. community "X", building "3", unit "2" gives "X-3-2".
        StringBuffer sb = new StringBuffer();
        if (communityName != null && communityName.trim().length() > 0)
            sb.append(communityName);
        if (blockName != null && blockName.trim().length() > 0)
            sb.append("-" + blockName);
        if (buildingNumber != null && buildingNumber.trim().length() > 0)
            sb.append("-" + buildingNumber);
        if (unit != null && unit.trim().length() > 0)
            sb.append("-" + unit);
        if (room != null && room.trim().length() > 0)
            sb.append("-" + room);
        return sb.toString();
    }


    public String toStringName() {
        // Here the dash before each part depends only on whether the immediately preceding field
        // is non-empty by TextUtils.isEmpty, which does not trim, not on what has already been
        // appended; e.g. block "A", building "3", unit "2", room "101" gives "A-3-2-101", and
        // block null with building "3" gives "3" with no leading dash.
        StringBuffer sb = new StringBuffer();
        if (blockName != null && blockName.trim().length() > 0)
            sb.append(blockName);
        if (buildingNumber != null && buildingNumber.trim().length() > 0) {
            if (!TextUtils.isEmpty(blockName))
                sb.append("-");
            sb.append(buildingNumber);
        }
        if (unit != null && unit.trim().length() > 0) {
            if (!TextUtils.isEmpty(buildingNumber))
                sb.append("-");
            sb.append(unit);
        }
        if (room != null && room.trim().length() > 0) {
            if (!TextUtils.isEmpty(unit))
                sb.append("-");
            sb.append(room);
        }
        return sb.toString();
    }

    /**
     * 二维码
     */
    public String toStringOpenDoorAddress() {
        // Uses only building and unit, leaving out community, block and room; building "3" with
        // unit "2" gives "3-2", and building "3" alone gives "3".
        StringBuffer sb = new StringBuffer();
        if (buildingNumber != null && buildingNumber.trim().length() > 0)
            sb.append(buildingNumber);
        if (unit != null && unit.trim().length() > 0)
            sb.append("-" + unit);
        return sb.toString();
    }
}
