/*
 * Describes one stage of a decoration log as read-only data: the stage name and status, the worker
 * with head picture and work photos, the inspector and phone, the real end time and the inspection
 * result.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One stage of a decoration log: who worked, who inspected and the result.
 */
public class FitmentLogBean implements Serializable {
    private String stageName;
    /**
     * decorationStatus and result are raw int codes; nothing here maps them to text.
     */
    private int decorationStatus;
    private String decorationUsername;
    private String headImgUrl;
    private List<String> imgUrls;
    private String inspectUsername;
    private String inspectUserPhone;
    private String realEndTime;
    private int result;

    public String getStageName() {
        return stageName;
    }

    public int getDecorationStatus() {
        return decorationStatus;
    }

    public String getDecorationUsername() {
        return decorationUsername;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public int getResult() {
        return result;
    }
}
