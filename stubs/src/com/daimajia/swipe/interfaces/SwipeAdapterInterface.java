// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): what the swipe
// manager asks of an adapter.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {

    /**
     * Id of the SwipeLayout inside the row at this position (the row root itself may carry it).
     */
    int getSwipeLayoutResourceId(int position);
}
