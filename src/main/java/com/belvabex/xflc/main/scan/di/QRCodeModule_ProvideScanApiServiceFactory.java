/*
 * Wraps QRCodeModule.provideScanApiService as a Provider that creates a new Retrofit service on
 * each get() and throws if the module returns null. The static proxy calls the module directly
 * without that check.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.xflc.main.scan.ScanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRCodeModule_ProvideScanApiServiceFactory
    implements Factory<ScanApiService> {
  private final QRCodeModule module;

  public QRCodeModule_ProvideScanApiServiceFactory(QRCodeModule module) {
    this.module = module;
  }

  @Override
  public ScanApiService get() {
    return Preconditions.checkNotNull(
        module.provideScanApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, each holding the given module; nothing is created until
   * get() runs.
   */
  public static Factory<ScanApiService> create(QRCodeModule module) {
    return new QRCodeModule_ProvideScanApiServiceFactory(module);
  }

  /** Proxies {@link QRCodeModule#provideScanApiService()}. */
  public static ScanApiService proxyProvideScanApiService(QRCodeModule instance) {
    return instance.provideScanApiService();
  }
}
