/*
 * Decides whether to prompt the user to turn on notifications, and opens this app's notification
 * settings if they accept. check returns at once when notifications are already on. Otherwise it
 * uses one preference flag per scene, so each scene prompts at most once unless forced. The flag
 * is written before the dialog shows, and the dialog's confirm callback is the only way into
 * openNotificationSetting.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;

/**
 * Asks the user to turn notifications on when they are off. Scenes: 1 home page after install or
 * update, 2 many unread messages, 3 after publishing a post, 4 after an order or payment. Each
 * scene asks once; force asks again.
 */
public class NoticeCheckUtil {
    private static final String NOTICE_CHECK = "notice_check_";

    public static void check(Context context, int scene) {
        check(context, scene, false);
    }

    public static void check(final Context context, int scene, boolean force) {
        // When notifications are already on, the scene's flag is left unset, so the prompt can
        // still appear later if the user turns them off.
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        // The key is the prefix plus the scene number; for example, scene 3 uses notice_check_3.
        String key = NOTICE_CHECK + scene;
        if (!force && PreferenceUtils.getPrefBoolean(context, key, false)) {
            return;
        }
        // The scene is marked before the dialog shows, so it counts as asked whether the user
        // confirms or dismisses.
        PreferenceUtils.setPrefBoolean(context, key, true);
        TipAlertDialog.showTip(context, context.getString(R.string.notice_check_open), null,
                context.getString(R.string.notice_check_tip), new SuccessListener() {
                    @Override
                    public void success() {
                        openNotificationSetting(context);
                    }
                });
    }

    private static void openNotificationSetting(Context context) {
        Intent intent = new Intent();
        // The per-app notification settings page exists from Android 8.0; older versions open the
        // app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
