/*
 * One-method callback through which a vertical overscroll distance is passed to the implementer.
 */
package com.belvabex.common.listener;

public interface OverScrollListener {
    /**
     * OverScrollListener
     *
     * @param deltaY Value computed based on how far beyond the boundaries the user has scrolled.
     *               deltaY will be negative if `scrollY` is negative
     */
    void overScrollBy(int deltaY);
}
