// Stand-in for the China UMS unified pay plugin (com.chinaums.pppay.unify, local AAR, not available).
// No payment can be made here: every request is answered "not paid" (cancelled) on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    /** The answer to every request: not "0000", so not paid. */
    private static final String RESULT_CANCEL = "1000";
    private static final String RESULT_CANCEL_INFO = "{\"resultMsg\":\"支付已取消\"}";

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener current = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onResult(RESULT_CANCEL, RESULT_CANCEL_INFO);
                }
            }
        });
    }
}
