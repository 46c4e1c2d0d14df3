/*
 * Immutable event asking for the user guide to be shown, with a flag for whether the user is a
 * householder.
 */
package com.belvabex.common.event;

/**
 * 显示用户引导
 *
 */

public class ShowUserGuideEvent {

    public final boolean isHouseholder;

    public ShowUserGuideEvent(boolean isHouseholder) {
        this.isHouseholder = isHouseholder;
    }
}
