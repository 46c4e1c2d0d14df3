/*
 * Adds list checks that accept null: isEmpty is true for null or an empty list, and hasData is its
 * exact opposite.
 */
package com.braberel.uamautil.arraytype;

import java.util.List;

/**
 * 列表判空
 */
public class ListUtils extends com.braberel.utils.ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean hasData(List<?> list) {
        return !isEmpty(list);
    }
}
