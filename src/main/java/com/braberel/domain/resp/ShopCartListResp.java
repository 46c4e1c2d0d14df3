/*
 * Holds the cart as two separate lists, each read through its own getter and null until filled, so
 * valid orders and invalid products are never mixed in one list.
 */
package com.braberel.domain.resp;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The shopping cart: the orders (one per shop) and the products no longer valid.
 */
public class ShopCartListResp implements Serializable {
    private List<OrderListInfo> orderList;
    private List<ProductDetailInfo> invalidList;

    public List<OrderListInfo> getOrderList() {
        return orderList;
    }

    public List<ProductDetailInfo> getInvalidList() {
        return invalidList;
    }
}
