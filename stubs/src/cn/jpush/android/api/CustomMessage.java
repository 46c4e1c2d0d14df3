// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
