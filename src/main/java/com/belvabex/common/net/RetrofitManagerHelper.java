/*
 * Configures the shared RetrofitManager by passing it a provider. That provider supplies an OkHttp
 * setup, with CommonInterceptor as its only interceptor and a trust manager from HttpsHelper,
 * along with a fixed base URL, no cache and an ApiStatusInterceptor. The context given to init is
 * captured and used only when the library asks for the trust manager.
 */
package com.belvabex.common.net;

import android.content.Context;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.HttpsHelper;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public class RetrofitManagerHelper {

    public static void init(final Context context) {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        // singletonList cannot be appended to, so CommonInterceptor is the only
                        // interceptor supplied here, and every request passes through it.
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }

                    // These three overrides return the superclass values unchanged, so the
                    // timeouts stay at the SimpleOkHttpConfiguration defaults.
                    @Override
                    public int readTimeoutSeconds() {
                        return super.readTimeoutSeconds();
                    }

                    @Override
                    public int writeTimeoutSeconds() {
                        return super.writeTimeoutSeconds();
                    }

                    @Override
                    public int connectTimeoutSeconds() {
                        return super.connectTimeoutSeconds();
                    }
                    @Override
                    public X509TrustManager trustManager() {
                        // The context captured from init is used to build the trust manager for
                        // HTTPS connections.
                        return HttpsHelper.getTrustManager(context);
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return new ApiStatusInterceptor() {
                    @Override
                    public boolean intercept(BaseResp resp) {
                        // Returns false for every response, whatever its status.
                        return false;
                    }
                };
            }

            @Override
            public String provideBaseUrl() {
                // Plain HTTP base URL, against which every CommonService path is resolved.
                return "http://192.168.20.200:7001";
            }

            @Override
            public LMCache provideCache() {
                // No LMCache is supplied to the library.
                return null;
            }
        });
    }
}
