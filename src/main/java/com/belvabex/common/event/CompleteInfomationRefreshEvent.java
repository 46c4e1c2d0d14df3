/*
 * Event that tells the home page which resident reminder to refresh, chosen by one of the
 * refresh_type_ codes.
 */
package com.belvabex.common.event;

/**
 * 完善个人信息，刷新首页住户提醒数据
 */
public class CompleteInfomationRefreshEvent {

    /**
     * 显示完善个人信息
     */
    public static int refresh_type_family = 1;

    /**
     * 显示爱车提醒
     */
    public static int refresh_type_car = 2;
    /**
     * 显示租赁提醒
     */
    public static int refresh_type_ware_house = 3;

    /**
     * Meant to hold 1 (family info), 2 (car) or 3 (rental), but the constructor and the setter
     * accept any int.
     */
    int refreshType;

    public CompleteInfomationRefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

}
