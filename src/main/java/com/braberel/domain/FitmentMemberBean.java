/*
 * Holds a decoration worker's staff id, name, mobile and int type, and turns that type into a
 * Chinese display label through the static getFitmentMenberType.
 */
package com.braberel.domain;

import com.belvabex.common.constant.Constants;

import java.io.Serializable;

/**
 * A worker of a decoration with his pass.
 */
public class FitmentMemberBean implements Serializable {
    private String staffId;
    private String name;
    private String mobile;
    private int type;

    public String getStaffId() {
        return staffId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    /**
     * Display name of a worker type (Constants.FITMENT_TEAM_LEADER, FITMENT_UNIT_LEADER, FITMENT_WORKER).
     */
    public static String getFitmentMenberType(int type) {
        // Each case needs a compile-time constant from Constants; any other type falls to default
        // and yields an empty string, so the caller shows a blank label instead of an error.
        switch (type) {
            case Constants.FITMENT_TEAM_LEADER:
                return "工作人员";
            case Constants.FITMENT_UNIT_LEADER:
                return "项目总管";
            case Constants.FITMENT_WORKER:
                return "普通工人";
            default:
                return "";
        }
    }
}
