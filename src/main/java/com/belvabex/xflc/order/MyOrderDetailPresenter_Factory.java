/*
 * Supplies MyOrderDetailPresenter to Dagger: get() builds a new presenter on every call, while
 * create() always returns one shared factory.
 */
package com.belvabex.xflc.order;

import dagger.internal.Factory;

public final class MyOrderDetailPresenter_Factory implements Factory<MyOrderDetailPresenter> {
  private static final MyOrderDetailPresenter_Factory INSTANCE = new MyOrderDetailPresenter_Factory();

  @Override
  public MyOrderDetailPresenter get() {
    return new MyOrderDetailPresenter();
  }

  public static Factory<MyOrderDetailPresenter> create() {
    return INSTANCE;
  }
}
