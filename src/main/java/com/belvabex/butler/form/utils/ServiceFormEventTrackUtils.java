/*
 * Sends analytics events for the next, confirm and order actions of two service forms. Each public
 * method first asks eventName for the event name that matches its form type and action, and
 * returns without sending anything when that name is empty. It then builds a fresh map that always
 * carries the module name from PreferenceUtils, adds only the optional keys whose arguments are
 * not null, and passes the map to SenSorsUtils.onV40MapEvent. No state is kept between calls.
 */
package com.belvabex.butler.form.utils;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 神策埋点
 *
 */
public final class ServiceFormEventTrackUtils {

    /**
     * Action codes used only inside this class; eventName compares against them to pick the event
     * name.
     */
    private interface EventType {

        int NEXT_STEP = 1;

        int CONFIRM_SUBMIT = 2;

        int ORDER_NOW = 3;

    }


    /**
     * 投诉建议/咨询建议下一步
     */
    public static void nextStep(int formType, String place, boolean isChange, String type) {
        String eventName = eventName(formType, EventType.NEXT_STEP);
        // Form types other than 100 and 106 give an empty name, so for example formType 101 sends
        // nothing.
        if (eventName.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleName", PreferenceUtils.getModuleName());
        // A null place leaves the address key out of the map instead of storing null; type below
        // works the same way.
        if (place != null) {
            params.put("address", place);
        }
        params.put("isChange", isChange);
        if (type != null) {
            params.put("type", type);
        }

        SenSorsUtils.onV40MapEvent(eventName, params);
    }

    /**
     * 投诉建议/咨询建议确认提交
     */
    public static void confirmSubmit(int formType, boolean hasPic, boolean isSuccess, String fail) {
        String eventName = eventName(formType, EventType.CONFIRM_SUBMIT);
        if (eventName.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleName", PreferenceUtils.getModuleName());
        params.put("hasPic", hasPic);
        // The outcome goes in as the text 成功 or 失败 rather than a boolean, unlike hasPic.
        if (isSuccess) {
            params.put("isSuccess", "成功");
        } else {
            params.put("isSuccess", "失败");
        }
        if (fail != null) {
            params.put("failReason", fail);
        }

        SenSorsUtils.onV40MapEvent(eventName, params);
    }

    /**
     * 立即下单
     */
    public static void orderNow(int formType, String place, String type, boolean isSuccess,
                                String fail) {
        String eventName = eventName(formType, EventType.ORDER_NOW);
        if (eventName.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleName", PreferenceUtils.getModuleName());
        if (place != null) {
            params.put("address", place);
        }
        if (type != null) {
            params.put("type", type);
        }
        if (isSuccess) {
            params.put("isSuccess", "成功");
        } else {
            params.put("isSuccess", "失败");
        }
        if (fail != null) {
            params.put("failReason", fail);
        }

        SenSorsUtils.onV40MapEvent(eventName, params);
    }


    // formType 100: complaint and praise, 106: consulting and suggestion
    private static String eventName(int formType, int eventType) {
        // Selects by action first and form type second; for example (106, CONFIRM_SUBMIT) gives
        // consulting_and_suggestion_confirm_click. Unmatched pairs fall through to the empty
        // string.
        if (eventType == EventType.NEXT_STEP) {
            if (formType == 100) {
                return "complaint_and_praise_next_click";
            } else if (formType == 106) {
                return "consulting_and_suggestion_next_click";
            }
        } else if (eventType == EventType.CONFIRM_SUBMIT) {
            if (formType == 100) {
                return "complaint_and_praise_confirm_click";
            } else if (formType == 106) {
                return "consulting_and_suggestion_confirm_click";
            }
        } else if (eventType == EventType.ORDER_NOW) {
            if (formType == 100) {
                return "complaint_and_praise_order_right_now";
            } else if (formType == 106) {
                return "consulting_and_suggestion_order_right_now";
            }
        }

        return "";
    }
}
