package com.braberel.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 字符串与金额换算（基本转换同 common 的 StringUtils）：空串当 0，金额用 BigDecimal 计算以免浮点误差
 */
public class StringUtils extends com.belvabex.common.utils.StringUtils {

    /**
     * 输入框内容（去掉首尾空格）是否为空
     */
    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 是否含有中文
     */
    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }
        return false;
    }

    public static float toFloat(String str) {
        return (float) stringToDouble(str);
    }

    public static BigDecimal toBigDecimal(String str) {
        return new BigDecimal(Double.toString(stringToDouble(str)));
    }

    /**
     * 金额保留两位小数
     */
    public static String doubleToString(double d) {
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 金额串保留两位小数
     */
    public static String stringToDoubleStr(String str) {
        return doubleToString(stringToDouble(str));
    }

    /**
     * 整数金额不带小数，否则去掉末尾的 0
     */
    public static String doubleToIntegerString(double d) {
        BigDecimal value = new BigDecimal(Double.toString(d)).stripTrailingZeros();
        if (value.scale() <= 0) {
            return String.valueOf(value.longValue());
        }
        return value.toPlainString();
    }

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double add(String v1, String v2) {
        return add(stringToDouble(v1), stringToDouble(v2));
    }

    public static double add(String v1, double v2) {
        return add(stringToDouble(v1), v2);
    }

    public static double add(double v1, String v2) {
        return add(v1, stringToDouble(v2));
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(String v1, String v2) {
        return new BigDecimal(Double.toString(stringToDouble(v1)))
                .multiply(new BigDecimal(Double.toString(stringToDouble(v2)))).doubleValue();
    }
}
