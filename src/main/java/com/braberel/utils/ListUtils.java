/*
 * Adds a null-or-empty check for lists to the inherited ListUtils.
 */
package com.braberel.utils;

import java.util.List;

/**
 * 列表判空（同 common 的 ListUtils）
 */
public class ListUtils extends com.belvabex.common.utils.ListUtils {

    /**
     * 列表为 null 或没有元素
     */
    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
