// Stand-in for the EZVIZ open SDK (com.videogo, not served): the CCTV cloud client. It holds the app
// key and access token it is given and talks to no camera.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {

    private static EZOpenSDK instance;

    private final String appKey;
    private String accessToken;

    private EZOpenSDK(String appKey) {
        this.appKey = appKey;
    }

    /** Before initLib there is no instance and getInstance returns null. */
    public static synchronized boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK(appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        // Only stored; the real SDK authorizes its cloud calls with this token.
        this.accessToken = accessToken;
    }
}
