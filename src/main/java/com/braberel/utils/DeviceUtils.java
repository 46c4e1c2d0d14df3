/*
 * Adds pixel-to-dp conversion, status-bar height and showing or hiding the soft keyboard to the
 * inherited DeviceUtils. getVersionName, which AppVersionUtils calls through this class, comes
 * from that parent.
 */
package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸、单位换算、软键盘、版本号（共有部分同 common 的 DeviceUtils）
 */
public class DeviceUtils extends com.belvabex.common.utils.DeviceUtils {

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of PixelUtils.dp2px with the same rounding: 100px at density 3 gives 33.33 +
        // 0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name; an id of 0 means it was not found, and then 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyBoard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 强制打开软键盘
     */
    public static void openKeyboardForce(View view, Context context) {
        // Takes focus first, because showSoftInput works on the focused view; SHOW_FORCED keeps
        // the keyboard open until it is hidden explicitly.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
