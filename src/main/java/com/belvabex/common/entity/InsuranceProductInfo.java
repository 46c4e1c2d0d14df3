/*
 * Describes one insurance product by id, name, price and unit, all as strings. The price is not
 * parsed here, so it arrives exactly as given.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * The insurance offered with a product.
 */
public class InsuranceProductInfo implements Serializable {
    private String id;
    private String productName;
    private String productPrice;
    private String productUnit;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }
}
