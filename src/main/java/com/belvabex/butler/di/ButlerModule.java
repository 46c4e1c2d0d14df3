/*
 * Gives Dagger a ButlerService by asking RetrofitManager to build one.
 */
package com.belvabex.butler.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.butler.api.ButlerService;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the butler screens their server interface.
 */
@Module
public class ButlerModule {

    /**
     * Not scoped, so every injection calls this again and gets a new service.
     */
    @Provides
    public ButlerService provideButlerService() {
        return RetrofitManager.createService(ButlerService.class);
    }
}
