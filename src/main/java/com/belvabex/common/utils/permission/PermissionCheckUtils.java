/*
 * Wraps AndPermission's runtime request, so each screen passes only a listener and, in the tip
 * form, the message to show. A request is built from the permission names and the granted and
 * denied callbacks, then started. The named helpers bundle the permission groups a feature needs:
 * camera with storage, storage alone, and fine plus coarse location. In the tip form, a refusal
 * leads through rejectPermissionTip to PermissionUtils.gotoMIUIPermission.
 */
package com.belvabex.common.utils.permission;

import android.Manifest;
import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.TipAlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permission requests through AndPermission. The SuccessListener forms run the action once
 * granted and otherwise show the "go to settings" tip; the SuccessOrFailListener forms leave the
 * refusal to the caller.
 */
public class PermissionCheckUtils {

    public static void checkCameraPermission(Context context, SuccessListener listener) {
        // All three permissions are asked for in one request, and the listener runs only when the
        // grant callback fires.
        checkPermission(context, context.getString(R.string.no_camera_and_storage_permission), listener,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkCameraPermissionWithFail(Context context, SuccessOrFailListener listener) {
        // Same group as checkCameraPermission, but a refusal goes to listener.fail and no tip is
        // shown.
        checkPermission(context, listener,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkExternalPermission(Context context, SuccessListener listener) {
        checkPermission(context, context.getString(R.string.no_storage_permission), listener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkLocationPermission(Context context, SuccessListener listener) {
        checkPermission(context, context.getString(R.string.no_location_permission), listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the listener when every permission is granted; a refusal shows the tip.
     */
    public static void checkPermission(final Context context, final String tip, final SuccessListener listener, String... permissions) {
        // The result arrives later through the callbacks, so code after this call runs before the
        // listener does.
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The listener is called with no null check, so callers must pass one.
                        listener.success();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The tip given by the caller becomes the dialog's message.
                        rejectPermissionTip(context, tip);
                    }
                })
                .start();
    }

    public static void checkPermission(Context context, final SuccessOrFailListener listener, String... permissions) {
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.success();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The refusal is passed to the caller, who decides what to show.
                        listener.fail();
                    }
                })
                .start();
    }

    /**
     * Tells the user why the job can't go on, with a button to the permission settings.
     */
    public static void rejectPermissionTip(final Context context, String message) {
        // Only the confirm button is handled here; it opens the permission screen through
        // PermissionUtils.
        TipAlertDialog.showTip(context, context.getString(R.string.setting_permission), null, message, new SuccessListener() {
            @Override
            public void success() {
                PermissionUtils.gotoMIUIPermission(context);
            }
        });
    }
}
