/*
 * Reports whether a list is non-null and has at least one element.
 */
package com.belvabex.common.utils;

import java.util.List;

/**
 * describe：集合工具类
 */

public class CollectionUtils {

    public static boolean hasData(List list) {
        return list != null && list.size() != 0;
    }
}
