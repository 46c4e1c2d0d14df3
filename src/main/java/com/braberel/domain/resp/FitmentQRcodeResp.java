/*
 * Holds a QR pass code record with its staff id, name, dates and status. Each field is bound by
 * @SerializedName to a JSON key of the same name.
 */
package com.braberel.domain.resp;

import com.google.gson.annotations.SerializedName;

public class FitmentQRcodeResp {

    @SerializedName("scheduleEnd")
    private String scheduleEnd;
    @SerializedName("staffId")
    private String staffId;
    @SerializedName("name")
    private String name;
    @SerializedName("passCode")
    private String passCode;
    @SerializedName("endDate")
    private String endDate;
    /**
     * Kept as a raw int. The class defines no constants for its values, so callers interpret the
     * number themselves.
     */
    @SerializedName("codeStatus")
    private int codeStatus;
    /**
     * Times and dates such as intime, endDate and scheduleEnd are held as unparsed strings, so any
     * comparison needs parsing by the caller.
     */
    @SerializedName("intime")
    private String intime;
    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getScheduleEnd() {
        return scheduleEnd;
    }

    public void setScheduleEnd(String scheduleEnd) {
        this.scheduleEnd = scheduleEnd;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

}
