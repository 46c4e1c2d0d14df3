/*
 * Event that reports the id of the logged-in user who was disabled.
 */
package com.belvabex.common.event;

/**
 * 当前登录用户被停用时的事件通知
 */
public class UserBlockedEvent {
    private String userId; // 停用用户id

    /**
     * The id is stored as given and can be read back through getUserId.
     */
    public UserBlockedEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
