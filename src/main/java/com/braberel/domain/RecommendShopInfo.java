/*
 * Describes one recommended shop as read-only strings: id, name, logo, notice and score, the score
 * kept as text so any numeric use must parse it first.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A recommended shop.
 */
public class RecommendShopInfo implements Serializable {
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String storeNotice;
    private String storeScore;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreNotice() {
        return storeNotice;
    }

    public String getStoreScore() {
        return storeScore;
    }
}
