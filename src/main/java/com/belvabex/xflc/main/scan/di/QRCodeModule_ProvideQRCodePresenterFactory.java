/*
 * Turns QRCodeModule.provideQRCodePresenter into a Provider: each get() pulls a fresh token and
 * asks the module for a new presenter, rejecting a null result. Caching is left to the caller, and
 * DaggerQRCodeComponent does it by wrapping this factory in DoubleCheck.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QRCodeModule_ProvideQRCodePresenterFactory
    implements Factory<QRCodePresenter> {
  private final QRCodeModule module;

  private final Provider<String> tokenProvider;

  public QRCodeModule_ProvideQRCodePresenterFactory(
      QRCodeModule module, Provider<String> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public QRCodePresenter get() {
    // The token provider is queried on every call, so an unwrapped factory yields a new presenter,
    // built with the token current at that moment, each time.
    return Preconditions.checkNotNull(
        module.provideQRCodePresenter(tokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QRCodePresenter> create(
      QRCodeModule module, Provider<String> tokenProvider) {
    return new QRCodeModule_ProvideQRCodePresenterFactory(module, tokenProvider);
  }

  /** Proxies {@link QRCodeModule#provideQRCodePresenter(String)}. */
  public static QRCodePresenter proxyProvideQRCodePresenter(QRCodeModule instance, String token) {
    return instance.provideQRCodePresenter(token);
  }
}
