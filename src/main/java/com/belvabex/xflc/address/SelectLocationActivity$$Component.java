/*
 * The activity obtains it through DaggerSelectLocationActivity$$Component.create() in initInject.
 */
package com.belvabex.xflc.address;

import dagger.Component;

/**
 * Component with no modules; it injects only this activity.
 */
@Component
public interface SelectLocationActivity$$Component {
    void inject(SelectLocationActivity activity);
}
