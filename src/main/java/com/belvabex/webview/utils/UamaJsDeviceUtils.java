/*
 * Static helpers that read the device model through DeviceUtils and compare it case-insensitively
 * with a fixed or given name.
 */
package com.belvabex.webview.utils;

import com.blankj.utilcode.util.DeviceUtils;

public class UamaJsDeviceUtils {

    /**
     * 判断是否是C72手机
     */
    public static boolean isDeviceModelOfC72() {
        return "c72".equalsIgnoreCase(DeviceUtils.getModel());
    }

    public static boolean isDeviceModel(String model) {
        // The call is made on the argument, so a null model throws NullPointerException.
        return model.equalsIgnoreCase(DeviceUtils.getModel());
    }

    /**
     * 获取手机型号
     */
    public static String getMobileModel() {
        return DeviceUtils.getModel();
    }
}
