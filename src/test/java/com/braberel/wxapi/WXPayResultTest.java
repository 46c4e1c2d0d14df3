/*
 * Registers a WXResultBroadcast for "WXRESULT_ACTION" and hands a cancelled PayResp to the WeChat
 * pay entry screen. It then idles the main looper so the broadcast is delivered before the result
 * is read.
 */
package com.braberel.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's pay answer reaches the pay screens as the "WXRESULT_ACTION" broadcast; a cancelled payment is not paid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayResultTest {

    @Test
    public void aCancelledPaymentIsReportedAsFailed() {
        final StringBuilder result = new StringBuilder();
        WXResultBroadcast receiver = new WXResultBroadcast();
        receiver.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                result.append("paid");
            }

            @Override
            public void onFail() {
                result.append("not paid");
            }
        });
        // The receiver must be registered before onResp runs, because a broadcast sent earlier
        // would not reach it.
        RuntimeEnvironment.getApplication().registerReceiver(receiver, new IntentFilter("WXRESULT_ACTION"));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();

        // Each callback appends its own words, so only "not paid" shows that onFail ran alone; if
        // both had run, the text would read "paidnot paid".
        assertEquals("not paid", result.toString());
    }
}
