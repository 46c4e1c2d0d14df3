/*
 * Adds StringToInt, which returns whatever the inherited String2Int returns for the same string.
 */
package com.braberel.uamautil.datatype;

/**
 * 字符串工具，同 com.braberel.utils.StringUtils，另有转 int 的写法
 */
public class StringUtils extends com.braberel.utils.StringUtils {

    public static int StringToInt(String str) {
        return String2Int(str);
    }
}
