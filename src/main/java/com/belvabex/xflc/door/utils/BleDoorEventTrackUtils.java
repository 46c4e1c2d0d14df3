/*
 * Builds analytics event maps for the Bluetooth door feature and sends each one through
 * SenSorsUtils.onV40MapEvent under a fixed event name. Each method puts in a module name taken
 * from PreferenceUtils, replaced by a fixed shake label in use when isShakeVersion is set. It then
 * adds a result or choice label. Optional fields that are null are left out, so no null value is
 * ever put into a map.
 */
package com.belvabex.xflc.door.utils;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;

public final class BleDoorEventTrackUtils {

    /**
     * 埋点点击蓝牙开门使用
     *
     * @param isShakeVersion 是否是摇一摇特殊情况
     * @param doorName       门禁名字
     * @param isOpen         是否开门成功
     * @param failReason     开门失败原因
     */
    public static void use(boolean isShakeVersion, String doorName, boolean isOpen, String failReason) {


        HashMap<String, Object> maps = new HashMap<>();
        // The shake flag takes the place of the stored module name.
        maps.put("moduleName", isShakeVersion ? "摇一摇" : PreferenceUtils.getModuleName());
        if (doorName != null) {
            maps.put("name", doorName);
        }
        // The boolean is sent as one of two fixed text labels, not as true or false.
        if (isOpen) {
            maps.put("isSuccess", "成功");
        } else {
            maps.put("isSuccess", "失败");
        }
        if (failReason != null) {
            maps.put("failReason", failReason);
        }
        // Example: use(false, "A", true, null) sends moduleName, name "A" and the success label,
        // with no failReason key.
        SenSorsUtils.onV40MapEvent("bluetooth_open_door_using", maps);


    }


    /**
     * 埋点点击蓝牙开门服务
     *
     * @param isSuccess  是否成功
     * @param failReason 失败原因
     */
    public static void open(boolean isSuccess, String failReason) {

        HashMap<String, Object> maps = new HashMap<>();
        // Unlike use, this event has no door name and no shake override.
        maps.put("moduleName", PreferenceUtils.getModuleName());
        if (isSuccess) {
            maps.put("isSuccess", "成功");
        } else {
            maps.put("isSuccess", "失败");

        }
        if (failReason != null) {
            maps.put("failReason", failReason);
        }
        SenSorsUtils.onV40MapEvent("bluetooth_open_door_service_click", maps);

    }

    /**
     * 实名认证弹框点击
     *
     * @param isAgree 是否同意认证
     */
    public static void realNameAuthAlert(boolean isAgree) {

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("moduleName", PreferenceUtils.getModuleName());
        // The choice is recorded as operateType; this event has no success or failure field.
        if (isAgree) {
            maps.put("operateType", "同意认证");

        } else {
            maps.put("operateType", "拒绝认证");

        }
        SenSorsUtils.onV40MapEvent("bluetooth_open_door_unauthentication_alert", maps);

    }
}
