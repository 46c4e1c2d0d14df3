/*
 * Dagger module that supplies ApiService instances built by RetrofitManager for the mine
 * component's injections.
 */
package com.belvabex.mine.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.mine.api.ApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class ApiModule {

    public ApiModule() {
    }

    @Provides
    public ApiService provideApi() {
        return RetrofitManager.createService(ApiService.class);
    }
}
