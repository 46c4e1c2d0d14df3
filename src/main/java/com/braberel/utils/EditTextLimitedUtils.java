package com.braberel.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框字数上限：超出时不再输入并提示
 */
public class EditTextLimitedUtils {

    public static void lengthFilter(final Context context, EditText editText, final int maxLength, final String tip) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = maxLength - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    ToastUtil.show(context, tip);
                    return "";
                } else if (keep >= end - start) {
                    return null;
                } else {
                    ToastUtil.show(context, tip);
                    return source.subSequence(start, start + keep);
                }
            }
        }});
    }

    /**
     * 提示 "最多输入 N 个字"
     */
    public static void lengthFilterNew(Context context, EditText editText, int maxLength) {
        lengthFilter(context, editText, maxLength, "最多输入" + maxLength + "个字");
    }
}
