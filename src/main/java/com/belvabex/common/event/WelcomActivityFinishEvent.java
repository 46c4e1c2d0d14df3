package com.belvabex.common.event;

/**
 * 关闭引导页的事件通知
 */
public class WelcomActivityFinishEvent {
}
