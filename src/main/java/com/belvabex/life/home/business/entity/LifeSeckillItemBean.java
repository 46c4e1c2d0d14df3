/*
 * Holds one flash-sale product's id, name, image and two prices as plain strings, with getters and
 * setters.
 */
package com.belvabex.life.home.business.entity;

import java.io.Serializable;

/**
 * One product of a flash-sale group; travels inside LifeSeckillGroupBean's parcel.
 */
public class LifeSeckillItemBean implements Serializable {
    /**
     * Every field starts as null and stays null unless a setter or deserialization fills it.
     */
    private String productId;
    private String name;
    private String image;
    /**
     * Both prices stay as strings; nothing here parses or compares them, so formatting is left to
     * the code that shows them.
     */
    private String normalPrice;
    private String promoPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }
}
