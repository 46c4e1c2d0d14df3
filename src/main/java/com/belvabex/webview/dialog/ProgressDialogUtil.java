/*
 * Shows and hides blocking progress dialogs; showProgressDialog returns the dialog that dismiss
 * later closes.
 */
package com.belvabex.webview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

    /**
     * Shows a waiting dialog with the message; the caller keeps it to dismiss it.
     */
    public static Dialog showProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // The back key cannot close it, so it stays until the caller dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        // A null or already hidden dialog is ignored, so calling dismiss twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
