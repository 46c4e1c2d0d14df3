package com.braberel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示 Toast（带 Context 的写法；不带 Context 的写法同 common 的 ToastUtil）
 */
public class ToastUtil extends com.belvabex.common.utils.ToastUtil {

    private static Toast mToast;

    public static void show(Context context, String msg) {
        if (msg == null || msg.trim().length() < 1) {
            return;
        }
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int msgId) {
        showToast(context, context.getString(msgId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        if (msg == null || msg.trim().length() < 1) {
            return;
        }
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int msgId) {
        showToast(context, context.getString(msgId), Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        mToast.show();
    }
}
