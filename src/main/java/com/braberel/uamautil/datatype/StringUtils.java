package com.braberel.uamautil.datatype;

/**
 * 字符串工具，同 com.braberel.utils.StringUtils，另有拼接与转 int
 */
public class StringUtils extends com.braberel.utils.StringUtils {

    /**
     * 依次拼接，null 当 ""
     */
    public static String concatString(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            builder.append(newString(s));
        }
        return builder.toString();
    }

    public static int StringToInt(String str) {
        return String2Int(str);
    }
}
