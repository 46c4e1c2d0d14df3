/*
 * Configures the shared RetrofitManager with an anonymous provider. The provider supplies a fixed
 * base URL and no response cache. Its OkHttp setup installs CommonInterceptor and a trust manager
 * from HttpsHelper. Its API status interceptor returns false for every response. The context given
 * to init is captured and used later for the trust manager lookup.
 */
package com.belvabex.common.net.net;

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

    /**
     * RetrofitManager reads its base URL, cache, client settings and status handling from the
     * provider registered here.
     */
    public static void init(final Context context) {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public String provideBaseUrl() {
                return "http://192.168.20.200:7001";
            }

            @Override
            public LMCache provideCache() {
                // Returning null means no LMCache is supplied.
                return null;
            }

            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        // The list holds only CommonInterceptor, so its common headers and signing
                        // apply to requests made through this client.
                        return Collections.singletonList(new CommonInterceptor());
                    }

                    // The three timeout overrides only defer to the SimpleOkHttpConfiguration
                    // defaults.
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
                        // The captured init context is what HttpsHelper uses to build the trust
                        // manager.
                        return HttpsHelper.getTrustManager(context);
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return new ApiStatusInterceptor() {
                    @Override
                    public boolean intercept(BaseResp baseResp) {
                        // Returns false for every response, whatever its contents.
                        return false;
                    }
                };
            }
        });
    }
}
