package com.belvabex.neighbours.main.event;

/**
 * 选择标签事件
 */
public class SelectLabelEvent {
}
