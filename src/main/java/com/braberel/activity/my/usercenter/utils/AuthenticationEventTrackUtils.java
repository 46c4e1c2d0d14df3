/*
 * Builds one analytics event for a real-name verification submit and passes it to SenSorsUtils
 * under "realname_confirm_submit".
 */
package com.braberel.activity.my.usercenter.utils;

import com.braberel.utils.SenSorsUtils;

import java.util.HashMap;

/**
 * 实名认证埋点
 */
public final class AuthenticationEventTrackUtils {

    /**
     * 提交实名认证埋点。证件号和姓名只用于判断是否已填写，不随事件上报
     *
     * @param source        进入认证页的来源
     * @param cardType      证件类型（页面上显示的文字）
     * @param idNo          证件号
     * @param realName      姓名
     * @param isSuccess     是否提交成功
     * @param failureResult 失败原因，可为空
     */
    public static void confirmSubmit(String source, String cardType, String idNo, String realName,
                                     boolean isSuccess, String failureResult) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // The source and failReason keys are left out when null, while cardType is stored even
        // when null.
        if (source != null) {
            eventMap.put("source", source);
        }
        eventMap.put("cardType", cardType);
        // True only when both fields are non-null and non-empty; an ID number of "" with any name
        // gives false.
        eventMap.put("isFilled", idNo != null && !idNo.isEmpty() && realName != null && !realName.isEmpty());
        // Sent as the text 成功 or 失败, not as a boolean.
        eventMap.put("isSuccess", isSuccess ? "成功" : "失败");
        if (failureResult != null) {
            eventMap.put("failReason", failureResult);
        }
        SenSorsUtils.onV40MapEvent("realname_confirm_submit", eventMap);
    }
}
