/*
 * Dagger factory for SimpleInject. It shares one factory instance, but get() returns a new
 * SimpleInject on every call.
 */
package com.belvabex.common.base;

import dagger.internal.Factory;

public final class SimpleInject_Factory implements Factory<SimpleInject> {
  private static final SimpleInject_Factory INSTANCE = new SimpleInject_Factory();

  @Override
  public SimpleInject get() {
    return new SimpleInject();
  }

  public static Factory<SimpleInject> create() {
    return INSTANCE;
  }
}
