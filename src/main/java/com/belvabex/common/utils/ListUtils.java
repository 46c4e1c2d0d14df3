/*
 * Checks collections for null or empty, and uses Gson to turn a JSON string array stored in assets
 * into a List<String>.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Reads a JSON array of strings from the assets folder, e.g. ["白色","黑色"]; a missing or
     * unreadable file gives an empty list.
     */
    public static List<String> getListStringFormJson(Context context, String fileName) {
        String json = DeviceUtils.getFromAssets(context, fileName);
        List<String> list = null;
        try {
            // The anonymous TypeToken subclass carries the List<String> type, so Gson builds
            // strings. A parse failure is printed and leaves list null.
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for empty input, so an empty file and a failed parse both end as a
        // new, empty ArrayList.
        return list == null ? new ArrayList<String>() : list;
    }
}
