/*
 * Checks runtime permissions and, when any is missing, asks the system for them. Both
 * checkPermission forms share hasPermissions and requestPermissions and differ only in how they
 * report a missing permission: a fail callback or a toast. The request goes out only when the
 * context is an Activity, and its answer goes to that Activity under REQUEST_CODE, not to any
 * listener here. So this code never calls success after the user grants.
 */
package com.braberel.uamautil.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;

/**
 * 运行时权限：已授予时直接回调成功；未授予时向系统申请，并提示或回调失败
 */
public class PermissionUtils {

    /**
     * Request code passed to ActivityCompat.requestPermissions; an Activity that handles the
     * result must compare against this value.
     */
    private static final int REQUEST_CODE = 0x101;

    /**
     * 已有全部权限时回调 success，否则申请权限并回调 fail
     */
    public static void checkPermission(Context context, SuccessOrFailListener listener, String... permissions) {
        if (hasPermissions(context, permissions)) {
            listener.success();
        } else {
            // fail runs right after the request is sent, before the user answers, so it means "not
            // granted yet", not "denied".
            requestPermissions(context, permissions);
            listener.fail();
        }
    }

    /**
     * 已有全部权限时回调 success，否则申请权限并提示 tip
     */
    public static void checkPermission(Context context, String tip, SuccessListener listener, String... permissions) {
        if (hasPermissions(context, permissions)) {
            listener.success();
        } else {
            requestPermissions(context, permissions);
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 定位权限
     */
    public static void checkLocationPermission(Context context, String tip, SuccessListener listener) {
        checkPermission(context, tip, listener, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * True only if every permission is granted; an empty list gives true, so checkPermission with
     * no permissions calls success at once.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void requestPermissions(Context context, String... permissions) {
        // A non-Activity context, such as the application context, sends no request at all;
        // callers still get fail or the toast.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
    }
}
