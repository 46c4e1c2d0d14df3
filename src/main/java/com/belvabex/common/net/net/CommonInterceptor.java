/*
 * Rewrites each request passing through it by adding a set of fixed identity headers, the device's
 * system code, UUID and name, the app version, and a timestamp in seconds. The builder and that
 * same timestamp then go to SignBuilder. The request SignBuilder returns is the one that proceeds
 * down the chain.
 */
package com.belvabex.common.net.net;

import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>================================================</p>
 * <p> OkHttpd公共请求参数的设置</p>
 * <p>================================================</p>
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        /**
         * 公共参数
         */
        request.addHeader("token", "YOUR_TOKEN_HERE");
        request.addHeader("defCommunityId", "6cd6cbfd-4234-11e4-b14f-ac853da49bf6");
        request.addHeader("defRoomId", "158767");
        request.addHeader("companyCode", "lc");
        request.addHeader("mobileType", "2");
        request.addHeader("mobileVersion", DeviceUtils.getSystemCode());
        request.addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.context));
        request.addHeader("mobileNo", DeviceUtils.getUUID());
        request.addHeader("mobileName", DeviceUtils.getDeviceName());
        // Milliseconds are divided down to whole seconds, e.g. 12345 ms gives "12". The same
        // string goes into the time header and into the SignBuilder call.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        request.addHeader("time", time);
        // The request that proceeds is the one SignBuilder returns from this builder and
        // timestamp, not a build of the builder made here.
        Request newRequest = SignBuilder.newBuilder(AppUtils.context, request, time);
        request.addHeader("sign", SecureUtils.getSHA("YOUR_SIGN_KEY"));
        return chain.proceed(newRequest);
    }
}
