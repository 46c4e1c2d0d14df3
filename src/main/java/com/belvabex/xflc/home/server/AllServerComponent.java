/*
 * Component whose single method injects AllServerActivity's members.
 */
package com.belvabex.xflc.home.server;

import dagger.Component;

@Component
public interface AllServerComponent {
    void inject(AllServerActivity target);

}
