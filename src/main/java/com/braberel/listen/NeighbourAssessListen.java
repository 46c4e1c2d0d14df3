/*
 * Callback interface: two index-based count changes and a no-argument hideSwipe.
 */
package com.braberel.listen;

public interface NeighbourAssessListen {
    void changePriseNum(int index);

    void changeAssessNum(int index);

    void hideSwipe();
}
