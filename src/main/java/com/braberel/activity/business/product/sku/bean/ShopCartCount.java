/*
 * Holds the cart's product count in out; nothing in this class assigns it, so it reads 0 until it
 * is filled.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

/**
 * Number of products in the shopping cart.
 */
public class ShopCartCount implements Serializable {
    private int out;

    public int getOut() {
        return out;
    }
}
