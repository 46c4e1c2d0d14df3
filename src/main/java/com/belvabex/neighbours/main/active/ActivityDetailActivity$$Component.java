/*
 * ActivityDetailActivity.initInject gets its presenter by calling create() on this component's
 * Dagger implementation.
 */
package com.belvabex.neighbours.main.active;

import dagger.Component;

/**
 * Dagger component with no modules; it only injects ActivityDetailActivity.
 */
@Component
public interface ActivityDetailActivity$$Component {
    void inject(ActivityDetailActivity act);
}
