/*
 * Serializable address entry with a selection flag. buildBean fills it from a JSON object by
 * reading addressId, addressName and isSelect through JSONHelper.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityAddressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts false; buildBean replaces it with whatever JSONHelper.getBool returns for the
     * "isSelect" key.
     */
    private boolean isSelect = false;
    private String addressId;
    private String addressName;


    /**
     * Every value comes from JSONHelper, so how absent keys or wrong types end up in the bean is
     * decided by that helper.
     */
    public static ActivityAddressBean buildBean(JSONObject jsonObject) {
        ActivityAddressBean bean = new ActivityAddressBean();
        bean.setAddressId(JSONHelper.getString(jsonObject, "addressId"));
        bean.setAddressName(JSONHelper.getString(jsonObject, "addressName"));
        bean.setSelect(JSONHelper.getBool(jsonObject, "isSelect"));
        return bean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
