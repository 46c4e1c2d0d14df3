/*
 * Keeps the time of the user's agreement in preferences; update writes that time and
 * isNeedAskPermission later compares it with a 30-day window.
 */
package com.belvabex.common.utils;

import android.content.Context;

/**
 * When the user last agreed to hand data to the health service. The agreement holds for 30 days;
 * after that (or before any agreement) the permission dialog is shown again.
 */
public class LXTimeUtils {
    private static final String LX_AGREE_TIME = "lx_agree_time";
    private static final long VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;

    public static boolean isNeedAskPermission(Context context) {
        long agreeTime = PreferenceUtils.getPrefLong(context, LX_AGREE_TIME, 0L);
        // A stored 0 (never agreed) or any non-positive value asks again; so does an agreement 31
        // days old, since that is past VALID_MILLIS (2,592,000,000 ms).
        return agreeTime <= 0 || System.currentTimeMillis() - agreeTime > VALID_MILLIS;
    }

    public static void update(Context context, long time) {
        PreferenceUtils.setSettingLong(context, LX_AGREE_TIME, time);
    }
}
