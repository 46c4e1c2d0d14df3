/*
 * RegisterCompleteActivity.initInject calls create() on this component's Dagger implementation to
 * fill its fields.
 */
package com.belvabex.user.view;

import dagger.Component;

/**
 * Has no modules, so the presenter and SimpleInject must be constructor-injectable.
 */
@Component
public interface RegisterCompleteActivity$$Component {
    void inject(RegisterCompleteActivity instance);
}
