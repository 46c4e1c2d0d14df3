/*
 * Carries one scroll offset, fixed in the constructor; there is no setter, so each new offset
 * needs a new event.
 */
package com.belvabex.common.event;

/**
 * Posted by the life page's product lists with how far they have scrolled, in pixels.
 */
public class LifeBottomScrollEvent {
    private int scrollY;

    public LifeBottomScrollEvent(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getScrollY() {
        return scrollY;
    }
}
