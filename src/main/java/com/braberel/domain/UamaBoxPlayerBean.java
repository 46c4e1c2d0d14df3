/*
 * Builds the body of a box play request: init copies the saved token and current community id, and
 * setCmd and setDeviceId add the command and camera. Call init before sending, or token and
 * communityId stay null.
 */
package com.braberel.domain;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.Serializable;

/**
 * Body of the magic-box play request: the command (play / stop) for a camera behind the box,
 * sent with the user's token and current community.
 */
public class UamaBoxPlayerBean implements Serializable {
    private String token;
    private String communityId;
    private String cmd;
    private String deviceId;

    /**
     * Fills in the user's token and current community.
     */
    public void init() {
        token = PreferenceUtils.getToken();
        communityId = DataConstants.getCommunityId();
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
