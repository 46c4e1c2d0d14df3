// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): the answer to an alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    /** 0 is success. */
    public int getErrorCode() {
        return errorCode;
    }
}
