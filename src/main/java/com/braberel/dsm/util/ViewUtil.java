/*
 * Static helpers that build and show confirmation and message dialogs with "取消" and "确定" buttons,
 * plus a guard for dismissing a dialog. The two showAlertDialog overloads differ only in the
 * cancel button. One dismisses the dialog and reports the click to SensorsData tracking, and the
 * other hands the click to the caller's listener.
 */
package com.braberel.dsm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.PopupWindow;

import com.braberel.dsm.GREENAlertDialog;
import com.braberel.dsm.view.DsmAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ViewUtil {
	private static PopupWindow mPopupWindow;
	private static Dialog inputDialog;
	public static void showAlertDialog(Context context,String title,String msg,DialogInterface.OnClickListener onClickListener) {
		DsmAlertDialog.Builder builder = new DsmAlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
                // Reports the dialog click to SensorsData auto-tracking after dismissing the
                // dialog.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
		});
		// The caller's listener receives the confirm click; this method adds no handling of its
		// own.
		builder.setPositiveButton("确定", onClickListener);
		builder.create().show();
	}

	public static void showGreenAlertDialog(Activity activity, String msg) {
		// Returns without showing when the activity is finishing, since a dialog cannot be shown
		// safely then; a null activity still passes this check.
		if(activity!=null&&activity.isFinishing()) return;
		GREENAlertDialog.Builder builder = new GREENAlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	public static void showAlertDialog(Context context,String title,String msg,DialogInterface.OnClickListener onClickListener,DialogInterface.OnClickListener cancelonClickListener) {
		DsmAlertDialog.Builder builder = new DsmAlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// The caller's cancel listener is handed straight to the builder, with no default dismiss
		// added here.
		builder.setNegativeButton("取消",cancelonClickListener);
		builder.setPositiveButton("确定", onClickListener);
		builder.create().show();
	}
	
	/**
	 * Only a showing dialog is dismissed, so a null or already hidden dialog is ignored, the same
	 * as Util.closeDialog.
	 */
	public static void closeDialog(Dialog mDialog) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
	
}
