package com.belvabex.common.event;

/**
 * 购物车事件
 */
public class ShopCartEvent {
}
