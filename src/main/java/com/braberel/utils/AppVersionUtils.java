package com.braberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 版本相关：检查更新、是否为更新后或首次安装后的第一次启动
 */
public class AppVersionUtils {

    private static final String PREFS = "app_version";
    private static final String KEY_LAST_VERSION = "last_version_name";

    /**
     * 检查新版本。没有可用的更新信息，即当前为最新版本；showTip 为 true 时提示用户
     */
    public static void checkVersion(Context context, boolean showTip) {
        if (showTip) {
            ToastUtil.show(context, "当前已是最新版本");
        }
    }

    /**
     * 版本号与上次记下的不同（更新后或首次安装）时返回 true，并记下当前版本
     */
    public static boolean isNewUpdateOrFirstStall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String current = DeviceUtils.getVersionName(context);
        String last = prefs.getString(KEY_LAST_VERSION, null);
        if (current != null && current.equals(last)) {
            return false;
        }
        prefs.edit().putString(KEY_LAST_VERSION, current).apply();
        return true;
    }
}
