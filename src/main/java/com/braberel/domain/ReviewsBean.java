/*
 * Plain holder for one review with the same six values as ReviewInfo but no JSON builder; it has
 * no logic beyond its getters and setters.
 */
package com.braberel.domain;

public class ReviewsBean {

    /**
     * aContent : 非常的差
     * aQuality : 1
     * aSpeed : 1
     * rContent : dsfsdf
     */

    private String aContent;
    private int aQuality;
    private int aSpeed;
    private String aTime;
    private String rContent;
    private String userName;

    /**
     * These accessors capitalize the letter after get and set (getAContent), while ReviewInfo uses
     * getaContent, so the two types share no accessor names and values must be mapped pair by
     * pair.
     */
    public String getAContent() {
        return aContent;
    }

    public void setAContent(String aContent) {
        this.aContent = aContent;
    }

    public int getAQuality() {
        return aQuality;
    }

    public void setAQuality(int aQuality) {
        this.aQuality = aQuality;
    }

    public int getASpeed() {
        return aSpeed;
    }

    public void setASpeed(int aSpeed) {
        this.aSpeed = aSpeed;
    }

    public String getATime() {
        return aTime;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    public String getRContent() {
        return rContent;
    }

    public void setRContent(String rContent) {
        this.rContent = rContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
