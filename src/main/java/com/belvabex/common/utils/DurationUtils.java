/*
 * Records a start time from elapsedRealtime, which keeps counting through deep sleep and isn't
 * affected by changes to the wall clock.
 */
package com.belvabex.common.utils;

import android.os.SystemClock;

/**
 * Measures how long a page stays open, from initTime.
 */
public class DurationUtils {
    private long startTime;

    public void initTime() {
        startTime = SystemClock.elapsedRealtime();
    }
}
