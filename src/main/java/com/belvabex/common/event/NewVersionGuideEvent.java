/*
 * Immutable event that reports which step of the update guide to show.
 */
package com.belvabex.common.event;

/**
 * 更新提示事件通知
 */
public class NewVersionGuideEvent {

    public final int step;

    public NewVersionGuideEvent(int step) {
        this.step = step;
    }
}
