/*
 * Converts dp to screen pixels and parses numeric text, giving 0 instead of throwing on bad input.
 */
package com.belvabex.common.utils;

import android.content.Context;

/**
 * Unit and number conversions.
 */
public class ConvertUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Empty or malformed text gives 0.
     */
    public static int getIntByString(String value) {
        try {
            // trim lets surrounding spaces through. A null value throws inside the try and also
            // gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Empty or malformed text gives 0.
     */
    public static double getDoubleByString(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
