/*
 * Assigns the activity's mService field from a provider. create wraps the provider, and each
 * injectMembers call takes one ButlerService from it and stores it through injectMService.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCIdentityActivity_MembersInjector implements MembersInjector<ETCIdentityActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCIdentityActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCIdentityActivity> create(
      Provider<ButlerService> mServiceProvider) {
    return new ETCIdentityActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCIdentityActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(ETCIdentityActivity instance, ButlerService mService) {
    // Writes the field directly, so mService must stay non-private for this package-level access
    // to compile.
    instance.mService = mService;
  }
}
