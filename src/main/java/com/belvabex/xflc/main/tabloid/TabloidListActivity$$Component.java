/*
 * Declares a graph with no dependencies whose only job is injecting TabloidListActivity.
 */
package com.belvabex.xflc.main.tabloid;

import dagger.Component;

@Component
public interface TabloidListActivity$$Component {
  void inject(TabloidListActivity activity);
}
