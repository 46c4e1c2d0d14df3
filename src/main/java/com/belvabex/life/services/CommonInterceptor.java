/*
 * Adds fixed identification headers and device details to each outgoing OkHttp request and stamps
 * it with a time in whole seconds. It then hands the builder to SignBuilder, which produces the
 * request that proceeds down the chain.
 */
package com.belvabex.life.services;

import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("token", "YOUR_TOKEN")
                .addHeader("defCommunityId", "6cd6cbfd-4234-11e4-b14f-ac853da49bf6")
                .addHeader("defRoomId", "158767")
                .addHeader("companyCode", "lc")
                .addHeader("mobileType","2")
                .addHeader("mobileVersion", DeviceUtils.getSystemCode())
                .addHeader("appVersion",DeviceUtils.getVersionName(AppUtils.context))
                .addHeader("mobileNo",DeviceUtils.getUUID())
                .addHeader("mobileName",DeviceUtils.getDeviceName());
        // Integer division gives whole seconds, e.g. 12345678 ms becomes "12345"; the same string
        // goes into the header and into SignBuilder so both agree.
        String time = Long.toString(System.currentTimeMillis()/1000);
        builder.addHeader("time", time);
        Request request = SignBuilder.newBuilder(AppUtils.context, builder, time);
        builder.addHeader("sign", SecureUtils.getSHA("YOUR_ACCESS_KEY_SECRET"));
        return chain.proceed(request);
    }
}
