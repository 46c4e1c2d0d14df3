package com.belvabex.xflc.voice.event;

/**
 * 语音助手提交报修事件
 */
public class CommitEvent {
}
