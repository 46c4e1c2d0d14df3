/*
 * Serializable bean holding one work-information record as plain strings, filled from JSON by Gson
 * and read or changed only through its getters and setters. Each field except approveStatus names
 * its JSON key explicitly with SerializedName, so renaming those Java fields does not change the
 * JSON mapping.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkInfo implements Serializable {


    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7250398539557830834L;
    /**
     * Without SerializedName, Gson's default naming maps this field to the JSON key with its own
     * name, so renaming it changes which key it reads.
     */
    private String approveStatus;
    @SerializedName("duty")
    private String duty;
    @SerializedName("industry")
    private String industry;
    @SerializedName("workInfoId")
    private String workInfoId;
    @SerializedName("workPlace")
    private String workPlace;
    @SerializedName("workUnit")
    private String workUnit;
    @SerializedName("workUnitProperty")
    private String workUnitProperty;
    @SerializedName("workUnitScale")
    private String workUnitScale;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getWorkInfoId() {
        return workInfoId;
    }

    public void setWorkInfoId(String workInfoId) {
        this.workInfoId = workInfoId;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getWorkUnitProperty() {
        return workUnitProperty;
    }

    public void setWorkUnitProperty(String workUnitProperty) {
        this.workUnitProperty = workUnitProperty;
    }

    public String getWorkUnitScale() {
        return workUnitScale;
    }

    public void setWorkUnitScale(String workUnitScale) {
        this.workUnitScale = workUnitScale;
    }
}
