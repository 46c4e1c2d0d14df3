/*
 * Checks user input against a regular expression and shows a toast naming the field when the input
 * is empty or malformed, or, in the stricter form, contains emoji. The field name comes from
 * getInputName, which maps inputType strings to Chinese labels and falls back to the generic name
 * label.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：为空或不符合格式时提示
 */
public class RegUtils {

    public static boolean match(String str, String regex) {
        // The regex is compiled on every call and must match the whole string, so "abc1" fails
        // against "[a-z]+"; null input gives false.
        return str != null && Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 按 inputType（Constants.Input_Type_*）提示
     */
    public static boolean checkInputIsValid(Context context, String input, String regex, String inputType) {
        // An unknown or null inputType gives the default label.
        String name = getInputName(inputType);
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(context, "请输入" + name);
            return false;
        }
        if (!match(input, regex)) {
            ToastUtil.show(context, name + "格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 同 checkInputIsValid，另外不许有表情符号
     */
    public static boolean checkInputIsValidIncludeFace(Context context, String input, String regex, String inputType) {
        // The emoji check runs before the empty and format checks, so its message is shown first.
        if (input != null && containsEmoji(input)) {
            ToastUtil.show(context, getInputName(inputType) + "不能包含表情");
            return false;
        }
        return checkInputIsValid(context, input, regex, inputType);
    }

    private static boolean containsEmoji(String str) {
        for (int i = 0; i < str.length(); i++) {
            // Any surrogate char counts, so every character outside the Basic Multilingual Plane
            // is rejected, including rare CJK ideographs. Symbols inside that plane, such as ☺,
            // pass.
            if (Character.isSurrogate(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matching is by exact string.
     */
    private static String getInputName(String inputType) {
        if ("Input_Type_Real_Name".equals(inputType)) {
            return "真实姓名";
        } else if ("Input_Type_Nick_Name".equals(inputType)) {
            return "昵称";
        } else if ("Input_Type_Apply_Name".equals(inputType)) {
            return "申请人姓名";
        } else if ("Input_Type_Car_Owner_Name".equals(inputType)) {
            return "车主姓名";
        } else if ("Input_Type_Pass_Check_Name".equals(inputType)) {
            return "车牌";
        }
        return "姓名";
    }
}
