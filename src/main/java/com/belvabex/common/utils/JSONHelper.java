/*
 * Reads values from org.json objects without throwing: the object and the key are checked first,
 * so a caller gets "" or 0 instead of an exception.
 */
package com.belvabex.common.utils;

import org.json.JSONObject;

/**
 * Safe reads from a JSONObject: a missing key or null value gives "" or 0.
 */
public class JSONHelper {

    public static String getString(JSONObject json, String key) {
        // The isNull check also turns a JSON null value into "", not only a missing key.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        // optInt already falls back to 0 for a missing or non-numeric key, so only a null object
        // needs its own guard.
        return json.optInt(key, 0);
    }
}
