/*
 * Dagger module that supplies the business API service by asking RetrofitManager to create it each
 * time provideApi is called.
 */
package com.braberel.activity.business.product.sku.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class BusinessApiModule {
    @Provides
    public BusinessApiService provideApi() {
        return RetrofitManager.createService(BusinessApiService.class);
    }
}
