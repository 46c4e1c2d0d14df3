/*
 * Gives an EditText a single length filter that shows a toast when input would go past maxLength,
 * then lets the standard LengthFilter cut it.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Caps an input's length and tells the user when the cap is hit.
 */
public class EditTextLimitedUtils {

    public static void lengthFilter(Context context, EditText editText, final int maxLength, final String tip) {
        // setFilters replaces every filter set on the view before this call.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is the room left once the replaced range is removed. With a max of 10, 8
                // chars present and 1 being replaced, keep is 10 - 7 = 3; pasting 5 chars shows
                // the tip, and super keeps 3 of them.
                int keep = maxLength - (dest.length() - (dend - dstart));
                if (keep < end - start) {
                    ToastUtil.show(tip);
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
    }
}
