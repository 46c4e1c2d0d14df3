/*
 * An empty event type whose arrival alone signals that a notice was signed.
 */
package com.belvabex.xflc.message.bus;

/**
 * 通知消息签收事件
 */
public class NoticeSignedEvent {
    public NoticeSignedEvent() {
    }
}
