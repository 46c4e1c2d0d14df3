/*
 * Home-page event for the shop cart, where type picks the action and the other fields carry its
 * data.
 */
package com.belvabex.common.event;

/**
 * 类阐述：电子生活首页相关
 *
 */

public class LifeHomeEvent {

    /**
     * No length or meaning is checked here; the sender and the receiver must agree on both.
     */
    public int[] location;

    /**
     * 电子生活里面购物车里面商品数量
     */
    public int shopCartNumber;

    public int type;

    /**
     * SetShopCartNum is 0 and UpdateHomeShopCartNum is 2; an unset type reads as 0.
     */
    public interface ActionType{
        /**
         * 设置购物车数目
         */
        int SetShopCartNum = 0;

        /**
         * 更新购物车小红点
         */
        int UpdateHomeShopCartNum = 2;
    }

}
