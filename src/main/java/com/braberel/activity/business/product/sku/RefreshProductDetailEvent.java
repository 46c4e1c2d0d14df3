/*
 * Carries a product id on the EventBus; ProductDetailVideoFragment releases its player on receipt
 * without reading the id.
 */
package com.braberel.activity.business.product.sku;

public class RefreshProductDetailEvent {

    public String productId;

    public RefreshProductDetailEvent(String productId) {
        this.productId = productId;
    }

}
