/*
 * Tries MIUI's permission editor by its explicit component first, and falls back to the standard
 * app details settings when no such activity exists.
 */
package com.belvabex.common.utils.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the screen where the user can grant the app's permissions by hand.
 */
public class PermissionUtils {

    /**
     * MIUI has its own permission editor; elsewhere (or when it can't be opened) the app's details
     * page in the system settings is shown.
     */
    public static void gotoMIUIPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Because the component is named explicitly, the intent fails on devices without that
        // security center instead of resolving to some other screen.
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        // The editor is told which app to show through the extra_pkgname extra.
        intent.putExtra("extra_pkgname", context.getPackageName());
        // NEW_TASK allows starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settings.setData(Uri.fromParts("package", context.getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
