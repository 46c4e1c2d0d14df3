/*
 * On creation it builds an AliPayResult, registers itself as the listener and starts a payment
 * with an empty order string. All four callbacks have empty bodies, so it reacts to no outcome.
 */
package com.braberel.alipay;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity implements AliPayResult.AliPayResultListener {

    private AliPayResult aliPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here on the main thread, so the no-argument Handler constructor binds it to the
        // main looper and the callbacks land there.
        aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        AliPayUtils.onAliPay(this,aliPayResult,"");
    }

    @Override
    public void onAliPaySuccess() {

    }

    @Override
    public void onAlipayWait() {

    }

    @Override
    public void onAlipayCancel() {

    }

    @Override
    public void onAliPayFailure() {

    }
}
