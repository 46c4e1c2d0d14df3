/*
 * Mutable EventBus message carrying a DOWN_* state, percentage progress, and the saved APK path on
 * success.
 */
package com.belvabex.update;

public class DownloadApkEvent {

    public static final int DOWN_ING = 1;
    public static final int DOWN_SUCCESS = 2;
    public static final int DOWN_FAILURE = 3;

    public int type;
    public int progress;
    public String apkPath;

}
