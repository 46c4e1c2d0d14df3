/*
 * Holds one category property as received data: a display name plus a list of values, where each
 * value pairs the id that SKU items refer to with the text shown for it.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A property (attribute) of a product category.
 */
public class CategoryProperty implements Serializable {
    private String propertyName;
    /**
     * Returned as the field itself, not a copy; no constructor or setter here assigns it, so it
     * stays null unless it is filled from outside the class.
     */
    private List<PropertyValue> propertyValueList;

    public String getPropertyName() {
        return propertyName;
    }

    public List<PropertyValue> getPropertyValueList() {
        return propertyValueList;
    }

    /**
     * One value of the property; SkuItem.propertyValueId names these ids.
     */
    public static class PropertyValue implements Serializable {
        private String propertyValueId;
        private String propertyValue;

        public String getPropertyValueId() {
            return propertyValueId;
        }

        public String getPropertyValue() {
            return propertyValue;
        }
    }
}
