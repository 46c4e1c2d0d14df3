package com.belvabex.mine.events;

/**
 * 用户基础信息变更事件
 */
public class UserBaseDataChangeEvent {
}
