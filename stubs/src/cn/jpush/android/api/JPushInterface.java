// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): the push client. There is no push
// service here: nothing registers and no message arrives; the stop/resume switch is kept, and
// clearing a notification cancels it in the system tray.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {

    private static boolean pushStopped;

    public static void init(Context context) {
    }

    /** The answer would come to JPushMessageReceiver.onAliasOperatorResult; none comes here. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * This reports nothing here, whereas JPush sends the opened notification to its statistics.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
