package com.belvabex.common.event;

/**
 * 租赁合同提醒替换当前地址
 */
public class MyFamilyCurrentAddressUpdateEvent {
}
