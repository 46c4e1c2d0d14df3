package com.braberel.utils;

import android.text.TextUtils;

/**
 * 字符串判空
 */
public class StringUtil {

    /**
     * null、"" 或 "null" 都当空
     */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * null 转成 ""
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }
}
