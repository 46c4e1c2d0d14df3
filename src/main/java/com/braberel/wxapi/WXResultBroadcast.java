/*
 * Maps the errCode extra of a pay-result broadcast to one of two listener callbacks. The listener
 * must be set before the broadcast arrives, because a receiver without one drops the result.
 */
package com.braberel.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the "WXRESULT_ACTION" broadcast sent by WXPayEntryActivity and tells the listener
 * whether WeChat pay succeeded.
 */
public class WXResultBroadcast extends BroadcastReceiver {

    private WXResultListener wxResultListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (wxResultListener == null) {
            return;
        }
        // A missing errCode extra defaults to ERR_COMM, so an intent without the code counts as a
        // failure, never as a success.
        int errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            wxResultListener.onSuccessed();
        } else {
            wxResultListener.onFail();
        }
    }

    public void setWxResultListener(WXResultListener wxResultListener) {
        this.wxResultListener = wxResultListener;
    }

    public interface WXResultListener {
        void onSuccessed();

        void onFail();
    }
}
