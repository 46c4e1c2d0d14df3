/*
 * Reads the physical display size through the window manager; unlike getMetrics, getRealMetrics
 * does not subtract the status or navigation bars.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen facts.
 */
public class ScreenInfoUtils {

    /**
     * Full screen height in pixels, system bars included.
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
