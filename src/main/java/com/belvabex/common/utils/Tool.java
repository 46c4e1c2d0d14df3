/*
 * Debounces clicks with one timestamp shared by all callers.
 */
package com.belvabex.common.utils;

/**
 * @Title: Tool.java
 * @Description:通用工具类
 */
public class Tool {

    private static long lastClickTime;

    /**
     * 一段时间内，是否多次点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp moves on every call, so taps 400 ms apart keep returning true; the first
        // call compares against 0 and returns false.
        lastClickTime = time;
        if (timeD <= 600) {
            return true;
        }
        return false;
    }
}
