/*
 * Dagger module that supplies the message API service by asking RetrofitManager to create it.
 */
package com.belvabex.xflc.message.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageApiModule {

    @Provides
    public MessageApiService provideApi() {
        // Each call asks RetrofitManager for a service again.
        return RetrofitManager.createService(MessageApiService.class);
    }

}
