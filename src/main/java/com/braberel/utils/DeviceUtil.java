/*
 * Reports whether external storage is mounted and writable, as read from Environment.
 */
package com.braberel.utils;

import android.os.Environment;

/**
 * 存储卡状态
 */
public class DeviceUtil {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
