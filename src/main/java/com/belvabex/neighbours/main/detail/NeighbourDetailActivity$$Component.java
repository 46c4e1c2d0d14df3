/*
 * Dagger component whose inject method fills NeighbourDetailActivity's injected members.
 */
package com.belvabex.neighbours.main.detail;

import dagger.Component;

@Component
public interface NeighbourDetailActivity$$Component {
    void inject(NeighbourDetailActivity act);
}
