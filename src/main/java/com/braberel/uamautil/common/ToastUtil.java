/*
 * Re-declares the two show overloads that take a Context, each forwarding to the parent class's
 * method.
 */
package com.braberel.uamautil.common;

import android.content.Context;

/**
 * Toast 工具，同 com.braberel.utils.ToastUtil（带 Context 的写法在此直接声明，Kotlin 按本类名调用）
 */
public class ToastUtil extends com.braberel.utils.ToastUtil {

    public static void show(Context context, String msg) {
        // The parent is named in full because an unqualified show(context, msg) here would call
        // this same method and recurse without end.
        com.braberel.utils.ToastUtil.show(context, msg);
    }

    public static void show(Context context, int msgId) {
        com.braberel.utils.ToastUtil.show(context, msgId);
    }
}
