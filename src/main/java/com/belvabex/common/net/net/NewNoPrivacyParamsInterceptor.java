/*
 * Adds headers taken from SignBuilder's base parameter map, which is built without device details,
 * then passes the builder and a seconds timestamp to SignBuilder to produce the request that
 * proceeds. The context kept from construction is used for both SignBuilder calls.
 */
package com.belvabex.common.net.net;

import android.content.Context;

import com.belvabex.common.net.SignBuilder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>================================================</p>
 * <p> 新的非敏感参数拦截器(非敏感参数 --- 设备参数除外)</p>
 * <p>================================================</p>
 */

public class NewNoPrivacyParamsInterceptor implements Interceptor {

    /**
     * Held for the life of the interceptor and passed to each SignBuilder call.
     */
    private final Context context;

    public NewNoPrivacyParamsInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        String time = Long.toString(System.currentTimeMillis() / 1000);

        // One timestamp feeds both the header map and the signing step, and the same false flag is
        // passed to both calls.
        Map<String, String> createParams = SignBuilder.getBaseMapNoDeviceInfo(context, time, false);
        for (Map.Entry<String, String> entry : createParams.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
        Request newRequest = SignBuilder.newBuilder2(context, request, time, false);
        return chain.proceed(newRequest);
    }


}
