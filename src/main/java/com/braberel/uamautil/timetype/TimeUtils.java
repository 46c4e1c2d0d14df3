/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package com.braberel.uamautil.timetype;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前系统时间（毫秒）
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
