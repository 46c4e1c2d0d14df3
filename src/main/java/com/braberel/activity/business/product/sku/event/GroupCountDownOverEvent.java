package com.braberel.activity.business.product.sku.event;

/**
 * Posted when the count-down of a group buy ends, so the product detail reloads.
 */
public class GroupCountDownOverEvent {
}
