/*
 * Keeps one agreement time per sub code in preferences; update records it and isNeedAskPermission
 * checks it against a 30-day window.
 */
package com.belvabex.common.utils;

import android.content.Context;

/**
 * When the user last agreed to a web service's user agreement, per service sub code. An
 * agreement holds for 30 days; after that (or before any agreement) it is asked for again.
 */
public class ServerPolicyUtil {
    private static final String SERVER_POLICY_TIME = "server_policy_time_";
    private static final long VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;

    public static boolean isNeedAskPermission(Context context, int subCode) {
        // Each sub code has its own key; for example, 5 reads server_policy_time_5, so agreeing
        // for one service does not cover another.
        long agreeTime = PreferenceUtils.getPrefLong(context, SERVER_POLICY_TIME + subCode, 0L);
        // 0 means no agreement was stored; otherwise, more than 2,592,000,000 ms since the
        // agreement means asking again.
        return agreeTime <= 0 || System.currentTimeMillis() - agreeTime > VALID_MILLIS;
    }

    public static void update(Context context, long time, int subCode) {
        PreferenceUtils.setSettingLong(context, SERVER_POLICY_TIME + subCode, time);
    }
}
