/*
 * Response body for the SKU request, pairing the product's property definitions with one SkuItem
 * per purchasable combination.
 */
package com.braberel.activity.business.product.sku.bean;

import java.util.List;

public class SkuInfo {

    List<CategoryProperty> categoryPropertyList;
    /**
     * Each SkuItem's propertyValueId list refers to values defined in the category properties.
     */
    List<SkuItem> productInfoList;

    public List<CategoryProperty> getCategoryPropertyList() {
        return categoryPropertyList;
    }

    public void setCategoryPropertyList(List<CategoryProperty> categoryPropertyList) {
        this.categoryPropertyList = categoryPropertyList;
    }

    public List<SkuItem> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<SkuItem> productInfoList) {
        this.productInfoList = productInfoList;
    }

}
