/*
 * Builds analytics event maps for a few user actions and hands them to SenSorsUtils, each tagged
 * with the module name from PreferenceUtils. open and realNameAuthAlert send one-off events.
 * browseStart and browseEnd bracket a timed event under the shared name "eagle_detail_click", so
 * browseStart must run before its matching browseEnd.
 */
package com.braberel.activity.server.utils;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;

public final class EagleEyeEventTrackUtils {

    /**
     * 开启页面埋点
     *
     * @param isSuccess  是否成功开启
     * @param failReason 失败原因，非必填
     */
    public static void open(boolean isSuccess, String failReason) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("moduleName", PreferenceUtils.getModuleName());
        // The flag is sent as a text label, "成功" or "失败", not as a boolean.
        if (isSuccess) {
            eventMap.put("isSuccess", "成功");
        } else {
            eventMap.put("isSuccess", "失败");
        }
        // A null reason leaves the key out of the map rather than storing null.
        if (failReason != null) {
            eventMap.put("failReason", failReason);
        }
        SenSorsUtils.onV40MapEvent("eagle_click", eventMap);
    }
    /**
     * "未实名认证弹框" 埋点
     *
     * @param isPositive 是否确认去认证
     */
    public static void realNameAuthAlert(boolean isPositive) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("moduleName", PreferenceUtils.getModuleName());
        eventMap.put("operateType", isPositive ? "同意认证" : "拒绝认证");
        SenSorsUtils.onV40MapEvent("eagle_unauthentication_alert", eventMap);
    }
    /**
     * 浏览见鹰详情埋点 开始
     */
    public static void browseStart() {
        SenSorsUtils.trackTimerStart("eagle_detail_click");
    }

    /**
     * 浏览见鹰详情埋点 结束
     *
     * @param basicName   基础榜单名称，可为空
     * @param isSuccess   是否成功
     */
    public static void browseEnd(String basicName,
                                 boolean isSuccess) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("moduleName", PreferenceUtils.getModuleName());
        // basicName is optional; when it is null the key is simply omitted.
        if (basicName != null) {
            eventMap.put("basicName", basicName);
        }
        if (isSuccess) {
            eventMap.put("isSuccess", "成功");
        } else {
            eventMap.put("isSuccess", "失败");
        }
        SenSorsUtils.trackTimerEnd("eagle_detail_click", eventMap);
    }

}
