/*
 * Describes service time as an open flag kept as text plus three string lists for days and two
 * time sets. The flag getter normalizes its value so callers can compare the result with
 * SERVICE_TIME_OPEN.
 */
package com.braberel.domain.resp;

import android.text.TextUtils;

import java.util.List;

public class QueryTimeResp {
    //是否营业:0开启，1不营业
    String isOpenTime;
    List<String> days;
    List<String> timeZero;
    List<String> timeNormal;
    public static final String SERVICE_TIME_OPEN = "0";//营业中

    /**
     * Parses the flag and prints it back, so "00" becomes "0" and then equals SERVICE_TIME_OPEN.
     * Null, empty or non-numeric text such as "x" falls back to "1", which means closed.
     */
    public String getIsOpenTime() {

        if (TextUtils.isEmpty(isOpenTime)){
            return "1";//没有就默认为不营业
        }
        try {
            return String.valueOf(Integer.parseInt(isOpenTime));
        }catch (Exception e){
            return "1";//转换出错 就默认为不营业
        }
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
