/*
 * Serializable result of an inspection: finish time, inspector head image URL, name and mobile, a
 * list of image URLs, a result text and a status code kept as a String. Each field binds to the
 * same-named JSON key via @SerializedName and is exposed by plain getters and setters.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectBean implements Serializable {

  /**
   * imgUrls : []
   * inspectResult : 房屋情况良好，受损程度轻微！
   * inspectStatus : 3
   */

    @SerializedName("finishTime")
    private String finishTime;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Raw List, so the element type is not checked at compile time. Gson fills it with whatever
     * the JSON holds, such as Strings for a string array, and callers must cast.
     */
    @SerializedName("imgUrls")
    private List imgUrls;
    @SerializedName("inspectResult")
    private String inspectResult;
    /**
     * Held as a String though the sample shows a number, so checks must use string equality, for
     * example "3".equals(getInspectStatus()).
     */
    @SerializedName("inspectStatus")
    private String inspectStatus;
    @SerializedName("inspectUserMobile")
    private String inspectUserMobile;
    @SerializedName("inspectUsername")
    private String inspectUsername;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public List getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(String inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public String getInspectUserMobile() {
        return inspectUserMobile;
    }

    public void setInspectUserMobile(String inspectUserMobile) {
        this.inspectUserMobile = inspectUserMobile;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public void setInspectUsername(String inspectUsername) {
        this.inspectUsername = inspectUsername;
    }
}
