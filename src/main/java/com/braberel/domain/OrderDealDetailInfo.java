/*
 * Records one step of a service order's processing log as read-only data: the status and remark,
 * when it happened, who handled it with head picture, role and mobile, and the pictures of that
 * step.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One step of the processing log of a service order.
 */
public class OrderDealDetailInfo implements Serializable {
    private String status;
    private String remark;
    /**
     * Kept as text; the class does no date parsing.
     */
    private String time;
    private String headPicName;
    private String userName;
    private String roleName;
    private String mobileNum;
    private List<String> pics;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public List<String> getPics() {
        return pics;
    }
}
