/*
 * Converts dp to pixels using the screen density.
 */
package com.braberel.uamautil.unittype;

import android.content.Context;

/**
 * 单位换算
 */
public class PixelUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
