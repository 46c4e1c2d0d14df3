/*
 * Holds one vehicle record from getCarInfo and implements Serializable. Gson fills the fields from
 * matching JSON keys; approveStatus has no @SerializedName and is matched by its field name. The
 * display getters turn a missing value into an empty string, while carId, roomId and approveStatus
 * are returned as they are and may be null.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2712425415795366405L;

    @SerializedName("parkingAddress")
    private String parkingAddress;

    @SerializedName("carBrand")
    private String carBrand;
    @SerializedName("carBrandSeries")
    private String carBrandSeries;
    @SerializedName("carColor")
    private String carColor;
    @SerializedName("carId")
    private String carId;
    @SerializedName("carNum")
    private String carNum;
    private String approveStatus;//车辆审核状态

    @SerializedName("roomId")
    private String roomId;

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

    /**
     * A record whose JSON lacks carBrand yields "" here, so joining brand and series gives ""
     * rather than "nullnull".
     */
    public String getCarBrand() {
        return carBrand == null ? "" : carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandSeries() {
        return carBrandSeries == null ? "" : carBrandSeries;
    }

    public void setCarBrandSeries(String carBrandSeries) {
        this.carBrandSeries = carBrandSeries;
    }

    public String getCarColor() {
        return carColor == null ? "" : carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    /**
     * Returns null when the reply had no carId, unlike the display getters.
     */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNum() {
        return carNum == null ? "" : carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getParkingAddress() {
        return parkingAddress == null ? "" : parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }
}
