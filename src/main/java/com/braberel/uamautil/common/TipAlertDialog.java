package com.braberel.uamautil.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.braberel.uamautil.listener.SuccessListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 提示框，同 common 的 TipAlertDialog，另有只带一个按钮并回调的写法
 */
public class TipAlertDialog extends com.belvabex.common.utils.TipAlertDialog {

    private static AlertDialog singleDialog;

    /**
     * 只有一个按钮，点了关闭并回调
     */
    public static void showTip(Context context, String positiveText, String message, final SuccessListener clickListener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (singleDialog != null && singleDialog.isShowing()) {
            singleDialog.dismiss();
        }
        singleDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (clickListener != null) {
                            clickListener.success();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }
}
