/*
 * Builds a PayReq from the server-issued WXEntity fields and sends it through a WeChat API
 * instance registered under the same app ID; a null entity sends nothing.
 */
package com.braberel.wxapi;

import android.content.Context;

import com.braberel.domain.WXEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the pay parameters from the server to WeChat; the result comes back through
 * WXPayEntryActivity.
 */
public class WXPayUtils {

    public static void onWxPay(WXEntity wxInfo, Context context) {
        if (wxInfo == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxInfo.getAppid());
        // The app is registered, with the appid from the server response, before sendReq is
        // called.
        api.registerApp(wxInfo.getAppid());
        PayReq req = new PayReq();
        req.appId = wxInfo.getAppid();
        req.partnerId = wxInfo.getPartnerid();
        req.prepayId = wxInfo.getPrepayid();
        req.packageValue = wxInfo.getPackageValue();
        req.nonceStr = wxInfo.getNoncestr();
        req.timeStamp = wxInfo.getTimestamp();
        req.sign = wxInfo.getSign();
        // The payment outcome reaches the app only through the broadcast from WXPayEntryActivity,
        // not through this method.
        api.sendReq(req);
    }
}
