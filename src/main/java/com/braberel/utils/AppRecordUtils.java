/*
 * Keeps two records in a private SharedPreferences file: how many times the app has started, and
 * the time of the last home-page visit.
 */
package com.braberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地记录启动次数和最近一次访问首页的时间
 */
public class AppRecordUtils {

    private static final String PREFS = "app_record";
    private static final String KEY_START_TIMES = "start_times";
    private static final String KEY_LAST_VISIT = "last_visit_time";

    public static void recordStartTimes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first call stores 1; apply writes to disk in the
        // background.
        prefs.edit().putInt(KEY_START_TIMES, prefs.getInt(KEY_START_TIMES, 0) + 1).apply();
    }

    public static void recordVisitLog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Overwrites the previous value, so only the latest visit is kept, in epoch milliseconds.
        prefs.edit().putLong(KEY_LAST_VISIT, System.currentTimeMillis()).apply();
    }
}
