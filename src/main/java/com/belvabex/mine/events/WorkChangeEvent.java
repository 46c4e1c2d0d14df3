package com.belvabex.mine.events;

/**
 * 任职信息变更事件
 */
public class WorkChangeEvent {
}
