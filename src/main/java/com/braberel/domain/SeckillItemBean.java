/*
 * Describes one flash-sale product as read-only data: id, name, image, normal and promotion price
 * as strings, a SKU text and the sold and total counts.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A flash-sale product with its prices and how many are sold.
 */
public class SeckillItemBean implements Serializable {
    private String productId;
    private String name;
    private String image;
    private String normalPrice;
    private String promoPrice;
    private String skuInfo;
    /**
     * Both counts are ints, so a sold ratio such as 30 of 120 must be computed in floating point
     * to give 0.25 rather than 0.
     */
    private int soldNumber;
    private int totalNumber;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
