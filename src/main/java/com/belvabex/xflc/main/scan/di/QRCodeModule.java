/*
 * Supplies the QR-code screen's scan API client and its presenter, each scoped to one component
 * instance.
 */
package com.belvabex.xflc.main.scan.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.common.di.qualifier.Token;
import com.belvabex.common.di.scope.ActivityScope;
import com.belvabex.xflc.main.scan.QRCodePresenter;
import com.belvabex.xflc.main.scan.ScanApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class QRCodeModule {

    @ActivityScope
    @Provides
    ScanApiService provideScanApiService(){
        return RetrofitManager.createService(ScanApiService.class);
    }

    @ActivityScope
    @Provides
    QRCodePresenter provideQRCodePresenter(@Token String  token){
        return new QRCodePresenter(token);
    }
}
