/*
 * Adds showTip, a one-button form of the inherited showConfirmTip. It passes null in the first
 * text slot and hands the listener through unchanged.
 */
package com.braberel.uamautil.common;

import android.content.Context;

import com.braberel.uamautil.listener.SuccessListener;

/**
 * 提示框，同 common 的 TipAlertDialog，另有只带一个按钮并回调的写法
 */
public class TipAlertDialog extends com.belvabex.common.utils.TipAlertDialog {

    /**
     * 只有一个按钮，点了关闭并回调
     */
    public static void showTip(Context context, String positiveText, String message, final SuccessListener clickListener) {
        showConfirmTip(context, null, positiveText, message, clickListener);
    }
}
