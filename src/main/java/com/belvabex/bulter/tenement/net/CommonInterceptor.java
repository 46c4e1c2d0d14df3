/*
 * Rewrites each outgoing OkHttp request by adding fixed account headers, device and app headers
 * and a timestamp. It then hands the builder and the timestamp to SignBuilder and forwards the
 * request SignBuilder returns down the chain.
 */
package com.belvabex.bulter.tenement.net;

import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共头部
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder starts from the original request, so its URL, method and body stay as they
        // were.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("token", "YOUR_TOKEN");
        builder.addHeader("defCommunityId", "6cd6cbfd-4234-11e4-b14f-ac853da49bf6");
        builder.addHeader("defRoomId", "158767");
        builder.addHeader("companyCode", "lc");
        builder.addHeader("mobileType", "2");
        builder.addHeader("mobileVersion", DeviceUtils.getSystemCode());
        builder.addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.context));
        builder.addHeader("mobileNo", DeviceUtils.getUUID());
        builder.addHeader("mobileName", DeviceUtils.getDeviceName());
        // Seconds since the epoch as a decimal string; the same value goes into the time header
        // and into SignBuilder, so both see one timestamp.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        builder.addHeader("time", time);
        Request request = SignBuilder.newBuilder(AppUtils.context, builder, time);
        builder.addHeader("sign", SecureUtils.getSHA("YOUR_SIGN_SECRET"));
        return chain.proceed(request);
    }
}
