/*
 * Reports voice-assistant analytics through SenSorsUtils.onV40MapEvent, with one fixed event name
 * for each of the three methods. Each call builds a new property map that always starts with the
 * module name from PreferenceUtils. Boolean inputs are put in as they are, except success flags,
 * which become one of two fixed text labels. String properties passed as null are left out. The
 * class keeps no state, so its methods can be called in any order.
 */
package com.belvabex.xflc.voice.utils;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;

public final class VoiceAssistanceEventTrackUtils {
    /**
     * 点击语音助手图标
     *
     * @param isSuccess  是否打开成功
     * @param failReason 打开失败原因
     */
    public static void open(boolean isVoice, boolean isSuccess, String failReason) {
        HashMap<String, Object> ver = new HashMap<>();
        ver.put("moduleName", PreferenceUtils.getModuleName());
        ver.put("isVoice", isVoice);
        // isSuccess goes out as a text label while isVoice stays a boolean, so the two are typed
        // differently in the same event.
        if (isSuccess) {
            ver.put("isSuccess", "成功");
        } else {
            ver.put("isSuccess", "失败");
        }
        // A null reason drops the key, but an empty string is still sent.
        if (failReason != null) {
            ver.put("failReason", failReason);
        }
        SenSorsUtils.onV40MapEvent("voice_assistant_service_click", ver);
    }

    /**
     * 生成工单
     *
     * @param subname 服务名
     * @param type    工单类型
     */
    public static void generateOrder(String subname, String type, boolean isVoice) {
        HashMap<String, Object> ver = new HashMap<>();
        ver.put("moduleName", PreferenceUtils.getModuleName());
        // subname and type are each dropped on their own when null, so an event may carry either
        // one, both or neither.
        if (subname != null) {
            ver.put("subname", subname);
        }
        if (type != null) {
            ver.put("type", type);
        }
        ver.put("isVoice", isVoice);
        SenSorsUtils.onV40MapEvent("voice_assistant_order_create", ver);
    }

    /**
     * 提交工单
     *
     * @param subname        服务名
     * @param type           工单类型
     * @param isVoiceCreate  文字是否通过语音填写
     * @param isSuccess      提交是否成功
     */
    public static void submitNow(String subname, String type, boolean isVoiceCreate, boolean isVoiceRefer, boolean hasPic, boolean isSuccess) {
        HashMap<String, Object> ver = new HashMap<>();
        ver.put("moduleName", PreferenceUtils.getModuleName());
        if (subname != null) {
            ver.put("subname", subname);
        }
        if (type != null) {
            ver.put("type", type);
        }
        // isVoiceCreate, isVoiceRefer and hasPic are sent as booleans; only isSuccess is turned
        // into a label.
        ver.put("isVoiceCreate", isVoiceCreate);
        ver.put("isVoiceRefer", isVoiceRefer);
        ver.put("hasPic", hasPic);
        if (isSuccess) {
            ver.put("isSuccess", "成功");
        } else {
            ver.put("isSuccess", "失败");
        }
        SenSorsUtils.onV40MapEvent("voice_assistant_submit", ver);
    }
}
