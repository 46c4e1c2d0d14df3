/*
 * Each call starts a new thread running AliPayRunnable. The caller gets the outcome only through
 * aliPayResult's listener.
 */
package com.braberel.alipay;

import android.app.Activity;

public class AliPayUtils {
    //在子线程中发起支付宝支付，结果回传给aliPayResult
    public static void onAliPay(Activity activity,AliPayResult aliPayResult,String orderInfo) {
        AliPayRunnable payRunnable = new AliPayRunnable(activity,aliPayResult,orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
