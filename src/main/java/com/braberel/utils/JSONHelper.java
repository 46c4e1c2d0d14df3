/*
 * Reads long, boolean and array values from a JSONObject, giving a default instead of throwing
 * when the object is null or the key is missing.
 */
package com.braberel.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 从 JSONObject 中安全取值：没有的键或取值出错时返回空值（""、0、false、空列表）；getString/getInt 同 common 的 JSONHelper
 */
public class JSONHelper extends com.belvabex.common.utils.JSONHelper {

    public static long getLong(JSONObject json, String key) {
        if (json == null) {
            return 0L;
        }
        // optLong also converts numeric strings, so "12" gives 12; a value that is not a number
        // gives 0.
        return json.optLong(key, 0L);
    }

    public static boolean getBool(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        // optBoolean accepts true or false and the strings "true" or "false" in any case; anything
        // else gives false.
        return json.optBoolean(key, false);
    }

    /**
     * 取数组的每个元素
     */
    public static List<Object> getArrayList(JSONObject json, String key) {
        // Always a new list, never null, so callers can iterate it without checks.
        List<Object> list = new ArrayList<Object>();
        if (json == null) {
            return list;
        }
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Elements are added as stored: a JSONObject, JSONArray, Number, String or Boolean, or
            // JSONObject.NULL for a JSON null.
            list.add(array.opt(i));
        }
        return list;
    }
}
