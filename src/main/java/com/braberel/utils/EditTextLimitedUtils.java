/*
 * Limits an EditText's length through the inherited lengthFilter and builds the warning text from
 * the limit.
 */
package com.braberel.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * 输入框字数上限，同 common 的 EditTextLimitedUtils，另有默认提示的写法
 */
public class EditTextLimitedUtils extends com.belvabex.common.utils.EditTextLimitedUtils {

    /**
     * 提示 "最多输入 N 个字"
     */
    public static void lengthFilterNew(Context context, EditText editText, int maxLength) {
        // For example, maxLength 50 gives "最多输入50个字".
        lengthFilter(context, editText, maxLength, "最多输入" + maxLength + "个字");
    }
}
