/*
 * An Activity that only routes WeChat pay results. Each incoming intent goes to the WeChat API
 * handler, which calls onResp; onResp rebroadcasts pay responses and then closes the screen.
 */
package com.braberel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvabex.common.utils.AppUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opened by WeChat with the pay result; passes it on as the "WXRESULT_ACTION" broadcast
 * (errCode extra) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created with the app ID held by AppUtils before the launching intent is
        // handled.
        api = WXAPIFactory.createWXAPI(this, AppUtils.getInstance().getWXAPPId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent sees the newest result when the activity
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("WXRESULT_ACTION");
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
        }
        // Finishes for every response type, not only pay results.
        finish();
    }
}
