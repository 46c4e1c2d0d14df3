/*
 * Sets or clears the unread count shown on the app's launcher icon. It does this by sending a
 * badge-count broadcast that names this package and its launcher activity class. Nothing is sent
 * when the context is null or the package has no launcher activity.
 */
package com.belvabex.xflc.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：通过桌面的角标广播设置未读消息数量
 */
public class BadgeUtil {

    /**
     * Broadcast action for the badge update; the package and class extras tell the receiver which
     * icon to update.
     */
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtil() {
    }

    /**
     * 设置角标数量，count为0时清除角标
     */
    public static void applyBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are clamped, so -3 is sent as 0 and clears the badge.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * 清除角标
     */
    public static void removeBadgeCount(Context context) {
        applyBadgeCount(context, 0);
    }

    private static String getLauncherClassName(Context context) {
        // Null when the package has no launcher entry; the caller then sends nothing.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return null;
        }
        ComponentName componentName = launchIntent.getComponent();
        return componentName == null ? null : componentName.getClassName();
    }
}
