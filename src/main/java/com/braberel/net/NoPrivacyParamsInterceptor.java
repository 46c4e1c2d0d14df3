/*
 * OkHttp interceptor that adds the base signing headers, then rebuilds the request through
 * SignBuilder before sending it on.
 */
package com.braberel.net;

import android.content.Context;

import com.belvabex.common.net.SignBuilder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoPrivacyParamsInterceptor implements Interceptor {
    private final Context context;
    public NoPrivacyParamsInterceptor(Context context){
        this.context = context;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // One timestamp in seconds (12345678 ms gives "12345") is shared by the header map and the
        // signed request, so both carry the same value.
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> builderMap = SignBuilder.getBaseMap(context, timestamp, false);
        for (Map.Entry<String, String> entry : builderMap.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(SignBuilder.newBuilder(context, builder, timestamp, false));
    }
}
