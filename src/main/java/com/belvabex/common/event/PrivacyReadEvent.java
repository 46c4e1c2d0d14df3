package com.belvabex.common.event;

/**
 * 通知隐私协议已读，可获取设备标识
 */
public class PrivacyReadEvent {
}
