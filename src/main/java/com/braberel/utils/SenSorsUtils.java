package com.braberel.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 神策埋点：事件、计时事件，以及小区公共属性
 */
public class SenSorsUtils {

    private static final String COMMUNITY_ID = "communityId";
    private static final String COMMUNITY_NAME = "communityName";

    public static void onMapEvent(Context context, String eventName, Map<String, ?> map) {
        track(eventName, toJson(map));
    }

    public static void onV40MapEvent(Context context, String eventName, Map<String, ?> map) {
        track(eventName, toJson(map));
    }

    public static void onV40MapEvent(String eventName, Map<String, ?> map) {
        track(eventName, toJson(map));
    }

    /**
     * 只带一个属性的事件
     */
    public static void onV40MapEvent(Context context, String eventName, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(eventName, properties);
    }

    /**
     * 带两个属性的事件
     */
    public static void onV40MapEvent(Context context, String eventName, String key1, String value1, String key2, String value2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key1, value1);
            properties.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(eventName, properties);
    }

    public static void trackTimerStart(String eventName) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
    }

    public static void trackTimerEnd(String eventName, Map<String, ?> map) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, toJson(map));
    }

    /**
     * 当前小区作为每个事件的公共属性
     */
    public static void setEventGroup(String communityId, String communityName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(COMMUNITY_ID, communityId);
            properties.put(COMMUNITY_NAME, communityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }

    /**
     * 退出登录时去掉小区公共属性
     */
    public static void unRegistProperties() {
        SensorsDataAPI.sharedInstance().unregisterSuperProperty(COMMUNITY_ID);
        SensorsDataAPI.sharedInstance().unregisterSuperProperty(COMMUNITY_NAME);
    }

    private static void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    private static JSONObject toJson(Map<String, ?> map) {
        JSONObject properties = new JSONObject();
        if (map == null) {
            return properties;
        }
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
