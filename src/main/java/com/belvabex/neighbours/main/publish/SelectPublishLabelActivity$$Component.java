/*
 * Dagger component whose single inject method fills the activity's injected members.
 */
package com.belvabex.neighbours.main.publish;

import dagger.Component;

@Component
public interface SelectPublishLabelActivity$$Component {
    void inject(SelectPublishLabelActivity activity);
}
