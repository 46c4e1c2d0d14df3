/*
 * Turns the result map that a background payment call posts as a Message into one of four listener
 * callbacks, run on the looper this handler was created on. AliPayRunnable sends the message with
 * the map in obj; handleMessage wraps it in PayResult, reads its status string and picks a
 * callback by comparing that string. If no listener is set, the result is dropped without any
 * callback.
 */
package com.braberel.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

public class AliPayResult extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // Unchecked cast: msg.obj must be a Map<String, String>, which is what AliPayRunnable
        // sends; any other object type throws ClassCastException here.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            if(aliPayResultListener != null){
                aliPayResultListener.onAliPaySuccess();
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            if(aliPayResultListener != null){
                aliPayResultListener.onAlipayWait();
            }

        } else if (TextUtils.equals(resultStatus, "6001")) {
            if(aliPayResultListener != null){
                aliPayResultListener.onAlipayCancel();
            }
        }else {
            if(aliPayResultListener != null){
                aliPayResultListener.onAliPayFailure();
            }
        }
        super.handleMessage(msg);
    }

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAlipayWait();

        void onAlipayCancel();

        void onAliPayFailure();
    }

    /**
     * Stays null until setAliPayResultListener is called; each callback above checks it first.
     */
    private AliPayResultListener aliPayResultListener;

    public AliPayResultListener getAliPayResultListener() {
        return aliPayResultListener;
    }

    public void setAliPayResultListener(AliPayResultListener aliPayResultListener) {
        this.aliPayResultListener = aliPayResultListener;
    }
}
