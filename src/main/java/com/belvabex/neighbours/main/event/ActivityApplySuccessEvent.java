package com.belvabex.neighbours.main.event;

/**
 * 报名成功
 */
public class ActivityApplySuccessEvent {
}
