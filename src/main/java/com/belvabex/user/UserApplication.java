/*
 * Sets up app-wide services when the process starts: onCreate initializes the ARouter router
 * first, then registers a RetrofitProvider with RetrofitManager, then initializes AppUtils with
 * this Application. Every service later built through RetrofitManager.createService, such as the
 * presenters' UserService, takes its interceptors and base URL from the provider registered here,
 * so this setup has to finish before any request is made.
 */
package com.belvabex.user;

import android.app.Application;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.user.api.CommonInterceptor;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class UserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        initARouter();
        initNetRequest();

        AppUtils.getInstance().initAppContext(this, "", "", "", "");
    }

    private void initNetRequest() {
        // The provider supplies one extra interceptor and a fixed base URL. It returns null for
        // both the API status interceptor and the cache.
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        // singletonList returns an immutable one-element list, so nothing can be
                        // appended to this interceptor list later.
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return null;
            }

            @Override
            public String provideBaseUrl() {
                return "http://192.168.20.200:7001/";
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    private void initARouter() {
        // The debug and log switches are turned on before ARouter.init, which is the order ARouter
        // needs for them to take effect.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);

        AppUtils.getInstance().initAppContext(this, "", "", "", "");
    }
}
