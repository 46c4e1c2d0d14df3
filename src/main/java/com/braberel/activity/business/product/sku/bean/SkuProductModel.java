package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

/**
 * The SKU model of a product: its attributes and each attribute's values.
 */
public class SkuProductModel implements Serializable {

    /**
     * An attribute of the product (e.g. colour).
     */
    public static class AttributesEntity implements Serializable {

        /**
         * A value of the attribute; status 0 not chosen, 1 chosen, 2 not available.
         */
        public static class AttributeMembersEntity implements Serializable {
            private String name;
            private int status;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
