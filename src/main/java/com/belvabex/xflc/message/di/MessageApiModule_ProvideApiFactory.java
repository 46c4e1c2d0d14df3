/*
 * Dagger factory that wraps MessageApiModule.provideApi as a Factory.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageApiModule_ProvideApiFactory implements Factory<MessageApiService> {
  private final MessageApiModule module;

  public MessageApiModule_ProvideApiFactory(MessageApiModule module) {
    this.module = module;
  }

  @Override
  public MessageApiService get() {
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageApiService> create(MessageApiModule module) {
    return new MessageApiModule_ProvideApiFactory(module);
  }
}
