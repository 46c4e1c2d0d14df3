/*
 * Holds a merchant's delivery configuration as strings: a delivery type code and setting, on-site
 * service terms, and customer pickup terms. getDeliveryString turns a type code into a display
 * label. The getters ending in 2 run the on-site price fields through getInt so whole amounts show
 * without decimals. The time and duration fields are kept as the raw strings they were given, and
 * nothing here parses or checks them.
 */
package com.braberel.domain;

import java.io.Serializable;

public class BusinessExt implements Serializable {

    private String id ;

    /**
     * Raw type code; getDeliveryString gives its display label.
     */
    private String deliveryType ;

    private String deliverySetting ;

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }
    /**
     * Maps "1" to courier delivery, "2" to a scheduled home visit and "3" to customer pickup; any
     * other code gives an empty string. It uses only the argument, not deliveryType, and switching
     * on a null String throws NullPointerException.
     */
    public String getDeliveryString(String type){
        switch (type){
            case "1":
                return "快递配送";
            case "2":
                return "预约上门";
            case "3":
                return "用户自提";
            default:
                return "";
        }
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    //上门服务
    private String onsiteFreeService; // 上门服务内容
    private String onsiteIsOpenTime; //是否使用特定时间限制 2 否 1 是
    private String onsiteMinprice; //上门服务-起送价
    /**
     * Minimum on-site order as text, so "50.0" gives "50"; unparseable or null input is returned
     * as is.
     */
    public String getOnsiteMinprice2() {
        return getInt(onsiteMinprice);
    }
    private String onsiteServiceExpense; //上门服务费 元/次
    /**
     * Per-visit fee formatted the same way: "8.00" gives "8", while "8.5" stays "8.5".
     */
    public String getOnsiteServiceExpense2() {
        return getInt(onsiteServiceExpense);
    }
    private String onsiteTimedelay; //上门提前下单时间 S
    private String onsiteTimedur; //上门周期 s
    private String onsiteTimee; //特定结束时间
    private String onsiteTimes; //特定开始时间

    ///用户自提
    private String userSelfAddress; //自提地址
    private String userSelfTimedelay; //自提延迟开始时间 s
    private String userSelfTimedur; //自提周期 s
    private String userSelfTimee; //自提截至 s
    private String userSelfTimes; //自提开始时间 s

    /**
     * Returns the integer form of str when it parses to a whole number within int range.
     * Otherwise, including for null and non-numeric text, the input comes back unchanged because
     * every exception is swallowed.
     */
    public  String getInt(String str){
        try {
            Double dou = Double.parseDouble(str);
            if(dou.intValue()-dou==0){
                str = String.valueOf(dou.intValue());
            }
        }catch (Exception e){}
        return str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(String onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public String getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(String onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(String onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(String onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public String getOnsiteTimedelay() {
        return onsiteTimedelay;
    }

    public void setOnsiteTimedelay(String onsiteTimedelay) {
        this.onsiteTimedelay = onsiteTimedelay;
    }

    public String getOnsiteTimedur() {
        return onsiteTimedur;
    }

    public void setOnsiteTimedur(String onsiteTimedur) {
        this.onsiteTimedur = onsiteTimedur;
    }

    public String getOnsiteTimee() {
        return onsiteTimee;
    }

    public void setOnsiteTimee(String onsiteTimee) {
        this.onsiteTimee = onsiteTimee;
    }

    public String getOnsiteTimes() {
        return onsiteTimes;
    }

    public void setOnsiteTimes(String onsiteTimes) {
        this.onsiteTimes = onsiteTimes;
    }

    public String getUserSelfAddress() {
        return userSelfAddress;
    }

    public void setUserSelfAddress(String userSelfAddress) {
        this.userSelfAddress = userSelfAddress;
    }

    public String getUserSelfTimedelay() {
        return userSelfTimedelay;
    }

    public void setUserSelfTimedelay(String userSelfTimedelay) {
        this.userSelfTimedelay = userSelfTimedelay;
    }

    public String getUserSelfTimedur() {
        return userSelfTimedur;
    }

    public void setUserSelfTimedur(String userSelfTimedur) {
        this.userSelfTimedur = userSelfTimedur;
    }

    public String getUserSelfTimee() {
        return userSelfTimee;
    }

    public void setUserSelfTimee(String userSelfTimee) {
        this.userSelfTimee = userSelfTimee;
    }

    public String getUserSelfTimes() {
        return userSelfTimes;
    }

    public void setUserSelfTimes(String userSelfTimes) {
        this.userSelfTimes = userSelfTimes;
    }
}
