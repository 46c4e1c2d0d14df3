/*
 * Event object with one public int page id chosen by the poster; subscribers compare it with the
 * ids they handle.
 */
package com.braberel.activity.business.product.sku.event;

/**
 * Asks the product screens to refresh; pageId says which (3 = the shopping cart count).
 */
public class RefreshDataEvent {
    public int pageId;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
