/*
 * Carries booking-time data: an open flag to compare with SERVICE_TIME_OPEN, a list of days and
 * two lists of time strings.
 */
package com.belvabex.butler.form.bean;

import java.util.List;

public class QueryTimeResp {
    /**
     * isOpenTime is a String, so compare it with equals against this constant, not with ==.
     */
    public static final String SERVICE_TIME_OPEN = "0";
    String isOpenTime;//是否能获取到时间
    List<String> days;//可预约的天数
    /**
     * The getters and setters pass list references through unchanged, so changing a returned list
     * changes this object.
     */
    List<String> timeZero;
    List<String> timeNormal;

    public String getIsOpenTime() {
        return isOpenTime;
    }

    public void setIsOpenTime(String isOpenTime) {
        this.isOpenTime = isOpenTime;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public List<String> getTimeZero() {
        return timeZero;
    }

    public void setTimeZero(List<String> timeZero) {
        this.timeZero = timeZero;
    }

    public List<String> getTimeNormal() {
        return timeNormal;
    }

    public void setTimeNormal(List<String> timeNormal) {
        this.timeNormal = timeNormal;
    }
}
