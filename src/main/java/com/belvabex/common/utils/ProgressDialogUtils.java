/*
 * Keeps at most one CustomProgressDialog on screen through a static field. Every show overload
 * calls the three-argument one, which defaults to an empty message and cancelable true. That
 * method dismisses any earlier dialog before creating and showing a new one, and cancelProgress
 * cancels the dialog and clears the field.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.view.CustomProgressDialog;

public class ProgressDialogUtils {

    private static CustomProgressDialog progressDialogMainTheme;

    public static CustomProgressDialog showProgress(Context context,boolean cancelable) {
        return showProgress(context, "",cancelable);
    }
    public static CustomProgressDialog showProgress(Context context) {
        return showProgress(context, "",true);
    }

    public static CustomProgressDialog showProgress(Context context, String message) {
        return showProgress(context, message,true);
    }

    /**
     * 展示进度条
     */
    public static CustomProgressDialog showProgress(Context context, String message,boolean cancelable) {
        // The field is about to be overwritten, so the old dialog is dismissed first; without this
        // it would stay on screen with no reference left to close it.
        if (progressDialogMainTheme != null) {
            progressDialogMainTheme.dismiss();
        }
        progressDialogMainTheme = new CustomProgressDialog(context,
                R.style.CustomProgressDialog, message);
        progressDialogMainTheme.setCancelable(cancelable);
        progressDialogMainTheme.show();
        return progressDialogMainTheme;
    }

    public static void cancelProgress() {
        if (progressDialogMainTheme != null) {
            progressDialogMainTheme.cancel();
            // Clearing the field makes a repeated cancel do nothing.
            progressDialogMainTheme = null;
        }
    }
}
