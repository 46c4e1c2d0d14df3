/*
 * Response body holding a single eagleEyeKey string, the payload returned by
 * EagleEyeService.getAppKey.
 */
package com.braberel.activity.server.bean;

public class EagleEyeAppKey {
    private String eagleEyeKey;

    public String getEagleEyeKey() {
        return eagleEyeKey;
    }

    public void setEagleEyeKey(String eagleEyeKey) {
        this.eagleEyeKey = eagleEyeKey;
    }
}
