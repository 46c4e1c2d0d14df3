/*
 * OkHttp interceptor that adds fixed account headers, device and app details and a seconds
 * timestamp to every outgoing request. It then hands the builder and that timestamp to
 * SignBuilder, and it forwards the request SignBuilder returns down the chain instead of the
 * original.
 */
package com.belvabex.common.net;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    public CommonInterceptor(){
        super();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        builder.addHeader("token", "YOUR_TOKEN");
        builder.addHeader("defCommunityId", "6cd6cbfd-4234-11e4-b14f-ac853da49bf6");
        builder.addHeader("defRoomId", "158767");
        builder.addHeader("companyCode", "lc");
        builder.addHeader("mobileType", "2");
        // Device and version details are read again on every request rather than cached in this
        // class.
        builder.addHeader("mobileVersion", DeviceUtils.getSystemCode());
        builder.addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.context));
        builder.addHeader("mobileNo", DeviceUtils.getUUID());
        builder.addHeader("mobileName", DeviceUtils.getDeviceName());
        // This is whole seconds: for example, 1700000000999 ms gives "1700000000". It is computed
        // once, so the time header and the SignBuilder input always carry the same value.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        builder.addHeader("time", time);
        Request request = SignBuilder.newBuilder(AppUtils.context, builder, time);
        builder.addHeader("sign", SecureUtils.getSHA("YOUR_SIGN_KEY"));
        return chain.proceed(request);
    }
}
