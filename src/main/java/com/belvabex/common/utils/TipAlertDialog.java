/*
 * Shows modal tip and confirm dialogs through one static AlertDialog, so each new call first
 * dismisses any tip still showing and at most one is visible at a time. Every entry point returns
 * quietly on a null context or a finishing or destroyed Activity. Each one builds a non-cancelable
 * dialog with Chinese default button labels. A button press dismisses the dialog, runs the
 * caller's callback if there is one, then reports the click to the Sensors analytics helper.
 * dismiss() closes whichever dialog was created last.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;

public class TipAlertDialog {

    /**
     * Last dialog built by any show method; shared by all of them and by dismiss(), and replaced
     * on every call that gets past the guards.
     */
    private static AlertDialog alertDialog;

    /**
     * Single-button notice with no callback; a null or empty positiveText falls back to the label
     * 确定.
     */
    public static void showTip(Context context, String positiveText, String message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A dialog for an Activity that is finishing or destroyed would attach to a window
            // that is going away, so the call is dropped without showing anything.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // setCancelable(false) means back presses and outside taps do not close it; only a button
        // does.
        alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Two-button confirm: only the positive button calls clickListener.success(). The negative
     * button, labelled 取消 by default, just closes the dialog, so callers get no signal on cancel.
     */
    public static void showTip(Context context, String positiveText, String negativeText, String message, final SuccessListener clickListener) {
        if (context == null) {
            return;
        }
        // Liveness is decided here by AppUtils.activityIsAlive, unlike the inline
        // isFinishing/isDestroyed checks in the other methods.
        if (context instanceof Activity && !AppUtils.activityIsAlive((Activity)context)) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // clickListener may be null, in which case the button only closes the
                        // dialog.
                        if (clickListener != null) {
                            clickListener.success();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Single-button dialog with an optional centered title; unlike the plain showTip, its button
     * also fires clickListener.success().
     */
    public static void showConfirmTip(Context context, String title, String positiveText, String message, final SuccessListener clickListener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(context);
        // A custom TextView replaces the standard title so it can be centered and colored; an
        // empty title sets no title area at all.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            // setPadding takes pixels while setTextSize(18) is in sp, so the spacing does not
            // scale with screen density but the text does.
            titleView.setPadding(10, 40, 10, 20);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            titleView.setTextSize(18);
            alertDialogbuilder.setCustomTitle(titleView);
        }
        alertDialog = alertDialogbuilder.setCancelable(false)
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

    /**
     * Closes the last dialog created; the field is not cleared, so calling this after a button
     * press or twice in a row just dismisses an already closed dialog.
     */
    public static void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /**
     * Title, message and both buttons, reporting the choice through listener: positive calls
     * success(), negative calls fail(), each after the dialog is dismissed.
     */
    public static void show(Context context, String title, String message, String positiveText, String negativeText, final SuccessOrFailListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(10, 40, 10, 20);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            titleView.setTextSize(18);
            alertDialogBuilder.setCustomTitle(titleView);
        }
        // The message goes into a centered custom view instead of setMessage; an empty message
        // leaves only the title and the buttons.
        if (!TextUtils.isEmpty(message)) {
            TextView msg = new TextView(context);
            msg.setText(message);
            msg.setPadding(10, 10, 10, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setTextSize(15);
            alertDialogBuilder.setView(msg);
        }
        alertDialog = alertDialogBuilder.setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.success();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.fail();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

}
