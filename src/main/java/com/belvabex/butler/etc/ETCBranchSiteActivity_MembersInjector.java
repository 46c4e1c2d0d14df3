/*
 * Sets `ETCBranchSiteActivity`'s `mService` field. `injectMembers` takes a value from the provider
 * given at construction time and stores it on the instance.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCBranchSiteActivity_MembersInjector
    implements MembersInjector<ETCBranchSiteActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCBranchSiteActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCBranchSiteActivity> create(
      Provider<ButlerService> mServiceProvider) {
    return new ETCBranchSiteActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCBranchSiteActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Being static, this can also be called directly with a service that did not come from the
   * provider.
   */
  public static void injectMService(ETCBranchSiteActivity instance, ButlerService mService) {
    instance.mService = mService;
  }
}
