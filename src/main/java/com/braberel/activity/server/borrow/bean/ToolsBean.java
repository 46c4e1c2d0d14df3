/*
 * One row of the tools list, either a category header or a tool, told apart by itemType. It also
 * carries the chosen quantity in lendNum, and it is Serializable so a selection can travel between
 * screens as an intent extra.
 */
package com.braberel.activity.server.borrow.bean;

import java.io.Serializable;

/**
 * A tool that can be borrowed, or (itemType header) the header of its category in the list.
 */
public class ToolsBean implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsPicture;
    private String categoryName;
    private int surplusNum;
    /**
     * The chosen quantity, which lendGoodsStr sends as lendNum.
     */
    private int lendNum;
    private int noReturnNum;
    /**
     * The default 0 equals ITEM_TYPE_HEADER, so a bean from the no-arg constructor counts as a
     * header until setItemType or its data sets ITEM_TYPE_GOODS.
     */
    private int itemType;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getLendNum() {
        return lendNum;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    public int getNoReturnNum() {
        return noReturnNum;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_GOODS = 1;

    public ToolsBean() {
    }

    /**
     * A header row of the category.
     */
    public ToolsBean(String categoryName) {
        this.categoryName = categoryName;
        this.itemType = ITEM_TYPE_HEADER;
    }

    /**
     * What is borrowed of this tool, e.g. "梯子x2".
     */
    public String getSelectedInfo() {
        // With no name the text starts with "null".
        return goodsName + "x" + lendNum;
    }
}
