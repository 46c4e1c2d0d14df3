/*
 * Holds an id and description pair, but the accessor names differ from the field names. getPointId
 * and setPointId use codewordId, and getPointDesc and setPointDesc use value. buildBean fills both
 * from the "pointId" and "pointDesc" keys.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class BranchInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    String codewordId;
    String value;

    public String getPointId() {
        return codewordId;
    }

    public void setPointId(String codewordId) {
        this.codewordId = codewordId;
    }

    public String getPointDesc() {
        return value;
    }

    public void setPointDesc(String value) {
        this.value = value;
    }

    /**
     * The JSON keys follow the accessor names. A tool that writes this class out by field name
     * would emit codewordId and value instead.
     */
    public static BranchInfo buildBean(JSONObject jsonObject) {
        BranchInfo bean = new BranchInfo();
        bean.setPointId(JSONHelper.getString(jsonObject, "pointId"));
        bean.setPointDesc(JSONHelper.getString(jsonObject, "pointDesc"));
        return bean;
    }
}
