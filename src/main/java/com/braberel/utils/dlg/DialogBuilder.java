/*
 * Builds and immediately shows Android alert dialogs, with a confirm and a cancel button or with
 * one button, and returns the shown dialog so callers can dismiss it. The shorter showDialog
 * overloads fill in defaults (no title, fixed button labels, cancelable true) and all end in the
 * eight-argument version. showSingleDialog builds its one-button dialog the same way.
 */
package com.braberel.utils.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：确定/取消两个按钮，或只有一个按钮
 */
public class DialogBuilder {

    /**
     * Default button labels, used only by the two message-only overloads.
     */
    private static final String SURE = "确定";
    private static final String CANCEL = "取消";

    public static AlertDialog showDialog(Context context, String msg, DialogInterface.OnClickListener sureListener,
                                         DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, null, msg, SURE, sureListener, CANCEL, cancelListener, true);
    }

    public static AlertDialog showDialog(Context context, int msgId, DialogInterface.OnClickListener sureListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // The id is resolved with the context first, so an unknown id throws here before any
        // dialog is built.
        return showDialog(context, context.getString(msgId), sureListener, cancelListener);
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String positiveText,
                                         DialogInterface.OnClickListener positiveListener, String negativeText,
                                         DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, title, msg, positiveText, positiveListener, negativeText, negativeListener, true);
    }

    public static AlertDialog showDialog(Context context, String title, String msg, String positiveText,
                                         DialogInterface.OnClickListener positiveListener, String negativeText,
                                         DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title skips setTitle, so the dialog shows no title at all.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        // Shown before returning, so the context must be one that can show windows, such as a
        // running Activity.
        dialog.show();
        return dialog;
    }

    /**
     * 只有一个按钮的对话框
     */
    public static AlertDialog showSingleDialog(Context context, String title, String msg, String buttonText,
                                               DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // Only a positive button is set. A cancel by back or outside tap calls no listener here.
        builder.setMessage(msg)
                .setPositiveButton(buttonText, listener)
                .setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
