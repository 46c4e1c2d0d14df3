package com.belvabex.common.event;

/**
 * 参加活动结束评价->刷新活动信息
 */
public class ActivityEvaluateEvent {
}
