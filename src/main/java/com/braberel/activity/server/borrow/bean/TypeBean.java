/*
 * Groups goods under one category name and flattens them into a single list for a sectioned goods
 * view: one category entry first, then each goods entry.
 */
package com.braberel.activity.server.borrow.bean;

import java.util.ArrayList;
import java.util.List;

public class TypeBean {
    private String categoryName;
    private List<ToolsBean> goodsList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ToolsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ToolsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Builds a new list but changes the goods beans in place, stamping each with this category's
     * name and ITEM_TYPE_GOODS, so repeated calls give the same result; e.g. a category with 3
     * goods yields 4 entries.
     */
    public List<ToolsBean> getTypeGoodList() {
        List<ToolsBean> typeGoodsList = new ArrayList<>();
        // The leading entry is built from the name alone and does not get ITEM_TYPE_GOODS, so
        // GoodsAdapter shows it as a header.
        typeGoodsList.add(new ToolsBean(categoryName));
        for (ToolsBean bean : goodsList) {
            bean.setCategoryName(categoryName);
            bean.setItemType(ToolsBean.ITEM_TYPE_GOODS);
            typeGoodsList.add(bean);
        }
        return typeGoodsList;
    }
}
