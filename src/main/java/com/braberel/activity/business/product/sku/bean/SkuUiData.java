/*
 * Holds the state of the SKU picker: the product model, one SkuAdapter per attribute, the map from
 * key to SkuModel, the selected attribute values and the chosen SkuItem. Callers fill and read the
 * fields through the accessors. getSelectSkuPropertiesStr builds the display text from each
 * adapter's current selection.
 */
package com.braberel.activity.business.product.sku.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuUiData {

    SkuProductModel skuProductModel;
    /**
     * The adapters are kept in attribute order, and that order sets the word order of
     * getSelectSkuPropertiesStr.
     */
    List<SkuAdapter> adapters = new ArrayList<>();
    /**
     * Stays null until setResult is called.
     */
    Map<String, SkuModel> result;
    List<SkuProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    SkuItem selectSkuItem;
    public SkuItem getSelectSkuItem() {
        return selectSkuItem;
    }

    public void setSelectSkuItem(SkuItem selectSkuItem) {
        this.selectSkuItem = selectSkuItem;
    }


    public SkuProductModel getSkuProductModel() {
        return skuProductModel;
    }

    public void setSkuProductModel(SkuProductModel skuProductModel) {
        this.skuProductModel = skuProductModel;
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public void setAdapters(List<SkuAdapter> adapters) {
        this.adapters = adapters;
    }

    public List<SkuProductModel.AttributesEntity.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public void setSelectedEntities(List<SkuProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    public Map<String, SkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, SkuModel> result) {
        this.result = result;
    }

    /**
     * Appends each adapter's selected name followed by a space. For example, "Red" and "XL" give
     * "Red XL " with a trailing space, adapters with no selection are skipped, and an empty string
     * means nothing is selected.
     */
    public String getSelectSkuPropertiesStr(){
        StringBuffer sbuffer = new StringBuffer();
        for (SkuAdapter skuAdapter : adapters) {
            if ( skuAdapter.getCurrentSelectedItem()!=null) {
                sbuffer.append(skuAdapter.getCurrentSelectedItem().getName()).append(" ");
            }
        }
        return sbuffer.toString();
    }

}
