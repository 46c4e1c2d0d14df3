/*
 * Wraps a SkuItem with its price and stock parsed to numbers and decides whether it can be bought.
 * priceList and skuItemSet are created lazily and start with this item's price and the item
 * itself, and callers can add more through the getters. hasStock returns true during an active
 * seckill (isJoinActivity 1, activityStatus 2 and SkuProductShoppingFragment.isOpenCart false).
 * Otherwise a group-buy SKU needs positive normal stock or positive group stock, and any other SKU
 * needs positive stock.
 */
package com.braberel.activity.business.product.sku.bean;

import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description:对sku数据的封装
 */
public class SkuModel {

    private double price;

    private int stock;

    private boolean isGroupSku;

    public SkuItem getSkuItem() {
        return skuItem;
    }

    public void setSkuItem(SkuItem skuItem) {
        this.skuItem = skuItem;
    }

    private SkuItem skuItem;


    /**
     * With no SkuItem, isActiveSeckill and isGroupSku are both false, so hasStock depends on stock
     * alone.
     */
    public SkuModel(double price, int stock) {
        this.price = price;
        this.stock = stock;
        getPriceList().add(price);
    }

    public SkuModel(SkuItem skuItem) {
        this.skuItem = skuItem;
        this.price = StringUtils.stringToDouble(skuItem.getProductPrice());
        this.stock = StringUtils.String2Int(skuItem.getProductStock());
        getPriceList().add(price);
        getSkuItemSet().add(skuItem);
        // A group SKU means isJoinActivity 3 with activityStatus 2. This is decided once here, and
        // a later setSkuItem does not change it.
        isGroupSku = skuItem.getIsJoinActivity() == 3 && skuItem.getActivityStatus() == 2;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns the same value as getStock.
     */
    public int getProductStock() {
        return stock;
    }

    public boolean hasStock() {
        boolean hasStock = true;
        if (isActiveSeckill()) {
            //当前规格正在参加秒杀
            hasStock = true;
        } else {
            if (isGroupSku) {
                // For example, stock 0 with groupBuyStock "5" still counts as in stock; only when
                // both are at most 0 is it out of stock.
                if (stock <= 0 && StringUtils.String2Int(skuItem.getGroupBuyStock()) <= 0) {
                    hasStock = false;
                }
            } else {
                if (stock <= 0) {
                    hasStock = false;
                }
            }
        }
        return hasStock;
    }

    private boolean isActiveSeckill() {
        return skuItem != null && skuItem.getIsJoinActivity() == 1 && skuItem.getActivityStatus() == 2
                && !SkuProductShoppingFragment.isOpenCart;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * A HashSet, so adding 9.9 twice keeps a single entry.
     */
    private Set<Double> priceList;     //sku对应的所有规格的价格集合

    /**
     * Duplicates are removed by SkuItem.equals, that is, by skuId, storeId and productId.
     */
    private Set<SkuItem> skuItemSet;  //sku 对应的所有规格的集合

    public Set<Double> getPriceList() {
        if (priceList == null) {
            priceList = new HashSet<Double>();
        }
        return priceList;
    }

    public void setPriceList(Set<Double> priceList) {
        this.priceList = priceList;
    }


    public Set<SkuItem> getSkuItemSet() {
        if (skuItemSet == null) {
            skuItemSet = new HashSet<>();
        }
        return skuItemSet;
    }

    public void setSkuItemSet(Set<SkuItem> skuItemSet) {
        this.skuItemSet = skuItemSet;
    }
}
