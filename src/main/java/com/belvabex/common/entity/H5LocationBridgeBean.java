/*
 * Gathers a location to answer to a page: coordinates as doubles plus province, city, district,
 * area code and a formatted address. The class declares only setters, so it is filled field by
 * field and then handed on whole. Coordinates that are never set stay 0.0.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * The location answered to a page.
 */
public class H5LocationBridgeBean implements Serializable {
    /**
     * Plain doubles with no range check; the setters accept any value, including NaN.
     */
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String district;
    private String areaCode;
    private String formattedAddress;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
