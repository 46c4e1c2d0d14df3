/*
 * Serializable holder for one staff member's id, name, duty, score, head picture, phone number and
 * housekeeper flag, with plain getters and setters and no other logic. Being Serializable, it can
 * be put into an Intent or Bundle as a whole. Unlike StaffInfo, it keeps the id as an int and the
 * score as a float.
 */
package com.braberel.activity.my.appraise.bean;

import java.io.Serializable;

public class HousekeeperBean implements Serializable {

    private String duty;
    /**
     * Numeric here, while StaffInfo stores empId as a String, so passing an id between the two
     * needs a parse or a format step.
     */
    private int empId;
    private String empName;
    private float empScore;
    private String headPic;
    /**
     * Stored as an int, not a boolean; this class gives no meaning to particular values.
     */
    private int isHousekeeper;
    private String mobileNum;

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public float getEmpScore() {
        return empScore;
    }

    public void setEmpScore(float empScore) {
        this.empScore = empScore;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getIsHousekeeper() {
        return isHousekeeper;
    }

    public void setIsHousekeeper(int isHousekeeper) {
        this.isHousekeeper = isHousekeeper;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
