/*
 * Sets up process-wide routing and networking when the application starts. onCreate runs super
 * first, then ARouter setup, then the Retrofit client, so ARouter and AppUtils are ready before
 * RetrofitManager is initialised. Every call made through RetrofitManager shares one base URL and
 * an OkHttp configuration whose interceptor list holds a single CommonInterceptor.
 */
package com.belvabex.bulter.tenement;

import android.app.Application;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.bulter.tenement.net.CommonInterceptor;
import com.belvabex.common.utils.AppUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class TenementApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initARouter();
        initNetRequest();
    }

    private void initNetRequest() {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public String provideBaseUrl() {
                return "http://203.0.113.20:7001/";
            }

            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        return Collections.singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public LMCache provideCache() {
                // No LMCache is supplied; the provider returns null here and RetrofitManager
                // decides what that means.
                return null;
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return null;
            }
        });
    }

    private void initARouter() {
        // Debug mode and logging are switched on before ARouter.init, the order ARouter needs for
        // them to take effect.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        AppUtils.getInstance().initAppContext(this, "", "", "", "");
    }
}
