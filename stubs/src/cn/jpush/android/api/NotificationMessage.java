// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): a notification message.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the extra fields. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "'"
                + ", notificationContent='" + notificationContent + "'"
                + ", notificationExtras='" + notificationExtras + "'}";
    }
}
