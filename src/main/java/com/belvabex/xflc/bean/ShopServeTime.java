/*
 * Holds a shop's delivery time settings as plain serializable properties: the isOpenTime flag, a
 * deliveryType string, and three string lists named days, timeZero and timeNormal.
 */
package com.belvabex.xflc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务时间
 */

public class ShopServeTime implements Serializable{

    /**
     * isOpenTime 为此值时代表开启配送时间段
     */
    public static final String SERVICE_TIME_OPEN = "0";
    /**
     * Compare it as SERVICE_TIME_OPEN.equals(isOpenTime). It is a String, and that order also
     * copes with null.
     */
    private String isOpenTime;
    private String deliveryType;

    private List<String> days;
    /**
     * timeZero and timeNormal are independent lists, and no size link to days is enforced here.
     */
    private List<String> timeZero;
    private List<String> timeNormal;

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

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }
}
