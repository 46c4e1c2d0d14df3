/*
 * Event object carrying one public id, given at construction and readable by every subscriber.
 */
package com.braberel.activity.business.product.sku.event;

/**
 * Asks the product detail screen to open the SKU chooser for joining the group buy id.
 */
public class OpenBucketEvent {
    public String id;

    public OpenBucketEvent(String id) {
        this.id = id;
    }
}
