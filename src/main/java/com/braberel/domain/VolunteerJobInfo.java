/*
 * Carries one volunteer job read from a JSON object by buildBean, plus its registration state.
 * Every field except isRegistered is private with only a getter, so buildBean is the one place
 * that sets them. isRegistered also has a setter, so the state can change after the object is
 * built while the job's other fields stay as read.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A volunteer job and whether the user registered for it (0 not yet, 1 pending, 2 confirmed).
 */
public class VolunteerJobInfo implements Serializable {
    private String jobId;
    private String jobName;
    private String type;
    private String introduce;
    private int isRegistered;

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getType() {
        return type;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    /**
     * Reads the job from the legacy JSON.
     */
    public static VolunteerJobInfo buildBean(JSONObject json) {
        // Builds a fresh object on every call. Each key is read through JSONHelper, so a missing
        // or mistyped key gets whatever value that helper gives back; nothing here checks it.
        VolunteerJobInfo info = new VolunteerJobInfo();
        info.jobId = JSONHelper.getString(json, "jobId");
        info.jobName = JSONHelper.getString(json, "jobName");
        info.type = JSONHelper.getString(json, "type");
        info.introduce = JSONHelper.getString(json, "introduce");
        info.isRegistered = JSONHelper.getInt(json, "isRegistered");
        return info;
    }
}
