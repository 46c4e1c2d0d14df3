/*
 * Declares the injector that FinanceFragment.initInject uses to receive its presenter.
 */
package com.belvabex.life.home.finance;

import dagger.Component;

@Component
public interface FinanceFragment$$Component {
  void inject(FinanceFragment fragment);
}
