/*
 * A single static helper that turns text into an int and never throws.
 */
package com.belvabex.webview.utils;

import android.text.TextUtils;

public class DataTypeUtils {

    /**
     * The number in the text; 0 for an empty or non-numeric text.
     */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42; a value outside int range such as
            // "3000000000" throws here and gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
