/*
 * Parses JSON into an instance of the given class with a new Gson on each call, giving null rather
 * than throwing on malformed text.
 */
package com.belvabex.common.utils;

import com.google.gson.Gson;

/**
 * JSON to bean through Gson.
 */
public class GsonUtils {

    /**
     * Malformed JSON gives null.
     */
    public static <T> T jsonFomatter(String json, Class<T> clazz) {
        try {
            // Gson also returns null for null or empty input.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
