/*
 * Hands out a new, empty, mutable HashMap of string keys and values on each call.
 */
package com.belvabex.common.utils;

import java.util.HashMap;

/**
 * Map helpers.
 */
public class MapUtils {

    public static HashMap<String, String> getHashMap() {
        return new HashMap<>();
    }
}
