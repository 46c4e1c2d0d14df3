/*
 * Creates ETCPresenter instances by calling the module's provider method. get rejects a null
 * result with the shown message. create wraps a module, and proxyProvideETCPresenter calls the
 * method directly without that null check.
 */
package com.belvabex.butler.etc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ETCModule_ProvideETCPresenterFactory implements Factory<ETCPresenter<ETCContract.IndexView>> {
  private final ETCModule module;

  public ETCModule_ProvideETCPresenterFactory(ETCModule module) {
    this.module = module;
  }

  @Override
  public ETCPresenter<ETCContract.IndexView> get() {  
    // Each get() call invokes the module method again; any caching for the scope happens outside
    // this factory.
    return Preconditions.checkNotNull(
        module.provideETCPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ETCPresenter<ETCContract.IndexView>> create(ETCModule module) {  
    return new ETCModule_ProvideETCPresenterFactory(module);
  }

  /** Proxies {@link ETCModule#provideETCPresenter()}. */
  public static ETCPresenter<ETCContract.IndexView> proxyProvideETCPresenter(ETCModule instance) {
    return instance.provideETCPresenter();
  }
}
