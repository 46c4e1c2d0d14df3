/*
 * Gathers the device, app and screen facts, plus clipboard and asset-text helpers that take a
 * Context. The device id is read from PreferenceUtils. AppDeviceUniUtils generates it only when
 * none is stored, and it is stored at once so later calls return the same value. Screen numbers
 * all come from the given context's DisplayMetrics, so they follow that context's current
 * configuration.
 */
package com.belvabex.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Device and screen facts sent with every request (mobileName, mobileVersion, mobileNo,
 * deviceType, appVersion) and used for layout.
 */
public class DeviceUtils {

    /**
     * Phone maker and model, e.g. "Xiaomi MI 8".
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Android version, e.g. "10".
     */
    public static String getSystemCode() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id kept in the preferences; made once and stored when missing.
     */
    public static String getUUID() {
        // A null or empty stored id triggers generation. After putDeviceId, later calls read the
        // stored id, so the value stays the same across launches while the preferences last.
        // AppUtils.context must be set before the first call.
        String deviceId = PreferenceUtils.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppDeviceUniUtils.genUniId(AppUtils.context);
            PreferenceUtils.putDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * "2" for a tablet (large screen), "1" for a phone.
     */
    public static String getDeviceType(Context context) {
        // The mask keeps only the size bits of screenLayout. LARGE and XLARGE both give "2";
        // SMALL, NORMAL and UNDEFINED give "1".
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "2" : "1";
    }

    /**
     * The app's versionName, "" when unknown.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none. That case maps to "", so callers
            // never see null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Uses the same rounding as ConvertUtils.dip2px: 16 dp at density 3.0 is 48.0 + 0.5, cast
        // to 48.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        // Another name for dip2px, giving the same result.
        return dip2px(context, dpValue);
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and carries only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The text of a file in the assets folder, "" when it can't be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        try {
            // Lines are appended without their line breaks, so a multi-line file comes back as one
            // line. On an IOException the text read so far is returned, which is "" when the file
            // can't be opened.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
