/*
 * Runs the blocking payV2 call on a worker thread and passes its result map to an AliPayResult
 * handler as a Message. AliPayUtils.onAliPay creates and starts it.
 */
package com.braberel.alipay;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayRunnable implements Runnable {
    private Activity activity;
    private AliPayResult mHandler;
    private String orderInfo;

    public AliPayRunnable(Activity activity,AliPayResult aliPayResult,String orderInfo) {
        this.activity = activity;
        this.mHandler = aliPayResult;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the payment flow ends, so run must execute off the main thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.obj = result;
        // Queues the map on the handler's looper, so the listener callbacks run on that thread,
        // not on this worker.
        mHandler.sendMessage(msg);
    }
}
