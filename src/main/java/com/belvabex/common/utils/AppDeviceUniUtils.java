/*
 * Helpers for the external-storage write permission and a per-device identifier. goOn checks the
 * permission, then calls either the success listener or the tip listener with false. oauth hands
 * the check to PermissionUtils. genUniCodeSaveInLocal stores an ID from genUniId in preferences
 * only when none is stored yet.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.UUID;

public class AppDeviceUniUtils {
    /**
     * This does not request the permission. It only branches on whether the permission is already
     * held.
     */
    public static void goOn(Context activity, SuccessOrFailListener successOrFailListener, TipPermissionListener tipPermissionListener) {
        if (AndPermission.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            successOrFailListener.success();
        } else {
            tipPermissionListener.tipPermission(false);
        }
    }

    public interface TipPermissionListener {
        void tipPermission(boolean hasWriteSDCardPermission);
    }

    /**
     * 对外部存储写入权限进行认证
     */
    public static void oauth(Context activity, SuccessOrFailListener successOrFailListener) {
        PermissionUtils.checkPermission(activity, successOrFailListener, Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
    }

    public static void genUniCodeSaveInLocal(Context activity) {
        // An ID that is already stored is kept, so the value stays fixed once saved.
        if (TextUtils.isEmpty(PreferenceUtils.getDeviceId())) {
            PreferenceUtils.putDeviceId(genUniId(activity));
        }
    }

    public static String genUniId(Context activity) {
        // ANDROID_ID is read here through Settings.System. If it comes back empty, a random UUID
        // prefixed with "uuid" is used instead, so results can differ between calls.
        String uuid = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = String.format("uuid%s", UUID.randomUUID().toString());
        }
        return uuid;
    }
}
