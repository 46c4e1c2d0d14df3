/*
 * Holds the activity sign-in details from a scan result, with getters only. It implements
 * Serializable because QRCodeResult writes it into a parcel with writeSerializable, so every field
 * type must stay serializable.
 */
package com.belvabex.xflc.main.scan.bean;

import java.io.Serializable;

/**
 * 扫码结果：社区活动签到
 */
public class QRCodeActive implements Serializable {
    private String activityName;// 活动名称
    private String activityAddress;// 活动地点
    private String itemName;// 报名项目
    private String itemTime;// 活动时间
    private String joinUserName;// 报名人
    private String joinUserPhone;// 报名人电话
    private String signInTime;// 签到时间

    public String getActivityName() {
        return activityName;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTime() {
        return itemTime;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserPhone() {
        return joinUserPhone;
    }

    public String getSignInTime() {
        return signInTime;
    }
}
