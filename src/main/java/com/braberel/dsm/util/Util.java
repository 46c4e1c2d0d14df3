/*
 * Static helpers for string emptiness checks, dismissing dialogs, showing a toast with a matching
 * log call, and formatting bytes as hex text.
 */
package com.braberel.dsm.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class Util {
    private static final String tag = Util.class.getSimpleName();

    public static boolean isNotEmpty(String str) {
        // Treats the text "null" in any letter case as empty; for example "NULL" gives false, the
        // same as "" or null.
        return str != null && !"null".equalsIgnoreCase(str) && str.length() > 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || "null".equalsIgnoreCase(str) || str.length() == 0;
    }

    public static void closeDialog(Dialog mDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static void printLogAndTips(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // LogUtil's methods have empty bodies, so the toast is the only visible effect.
        LogUtil.d(tag, message);
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or zero-length input returns null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps negative bytes into 0 to 255, so the hex has at most two
            // digits instead of eight.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single digits, so the bytes {0x0A, 0xFF} give "0A FF", with a space only
            // between bytes.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            if (i == src.length - 1) {
                stringBuilder.append(hv.toUpperCase());
            } else {
                stringBuilder.append(hv.toUpperCase() + " ");
            }

        }
        return stringBuilder.toString();
    }

}
