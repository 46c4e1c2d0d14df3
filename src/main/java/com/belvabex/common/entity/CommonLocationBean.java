/*
 * Collects the province, city and district chosen in the selector. The class declares only
 * setters, so none of its code reads the values back.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * The province, city and district picked in the address selector.
 */
public class CommonLocationBean implements Serializable {
    private String province;
    private String city;
    private String district;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
