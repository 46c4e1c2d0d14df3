package com.braberel.activity.business.product.sku.event;

/**
 * Posted when a SKU is chosen in the SKU chooser.
 */
public class SkuSelectEvent {
}
