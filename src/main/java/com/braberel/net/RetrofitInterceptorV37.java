/*
 * OkHttp interceptor that adds common headers to each request and hands the result to SignBuilder.
 * It takes one timestamp in whole seconds, so 1234567 ms becomes "1234". Each entry of
 * SignBuilder.getBaseMap becomes a header, and SignBuilder.newBuilder then builds the request that
 * proceeds, from the builder and the same timestamp.
 */
package com.braberel.net;

import android.content.Context;

import com.belvabex.common.net.SignBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitInterceptorV37 implements Interceptor{

    private Context context;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public RetrofitInterceptorV37(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Computed once, so that getBaseMap and newBuilder see the same second.
        String timestamp  = Long.toString(System.currentTimeMillis()/1000);
        Map<String, String> baseMap = SignBuilder.getBaseMap(context, timestamp);
        Set<Map.Entry<String, String>> entries = baseMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // addHeader appends, so a header the request already carries under the same name stays
            // alongside the new one.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(SignBuilder.newBuilder(context,builder,timestamp));



    }
}
