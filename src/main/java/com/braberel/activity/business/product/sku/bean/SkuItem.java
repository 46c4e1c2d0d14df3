/*
 * One purchasable SKU of a product. It holds the prices and stocks as the server sends them (some
 * as strings, some as ints), the activity flags, and the property value ids that identify its
 * combination. Identity rests only on skuId, storeId and productId, so the HashSet in SkuModel
 * keeps at most one entry per such triple, whatever the price or stock. getPropertyValueKey turns
 * the combination into a single string key. Being Serializable, it can be written by Java
 * serialization, for example into a Bundle.
 */
package com.braberel.activity.business.product.sku.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:规格商品数据
 */
public class SkuItem implements Serializable {

    /**
     * One of the three fields that decide equals and hashCode.
     */
    private String skuId;
    private String storeId;
    /**
     * Kept as a string; SkuModel parses it to an int with StringUtils.String2Int.
     */
    private String productStock;
    private int productStatus;
    private String productPrice;
    private int productLimitopt;
    private String productImg;
    private String productId;
    private int oriProductLimitopt;
    private String oriProductPrice;
    private int oriProductStock;
    /**
     * SkuModel checks for value 2 together with isJoinActivity 1 or 3 to choose seckill or
     * group-buy handling.
     */
    private int activityStatus;//活动状态
    private String discountPrice;
    /**
     * An ordered list; its order decides the key built by getPropertyValueKey.
     */
    private List<String> propertyValueId;
    private String onsiteMinprice;
    private int isJoinActivity;
    private String groupBuyPrice;
    /**
     * A string as well; SkuModel.hasStock parses it for group-buy SKUs.
     */
    private String groupBuyStock;
    private String groupBuyLimitBuy;


    /**
     * Sets only the identity fields; every other field is filled through the setters.
     */
    public SkuItem(String skuId, String storeId, String productId) {
        this.skuId = skuId;
        this.storeId = storeId;
        this.productId = productId;
    }

    public String getOriProductPrice() {
        return oriProductPrice;
    }

    public void setOriProductPrice(String oriProductPrice) {
        this.oriProductPrice = oriProductPrice;
    }

    public int getOriProductStock() {
        return oriProductStock;
    }

    public void setOriProductStock(int oriProductStock) {
        this.oriProductStock = oriProductStock;
    }

    public int getOriProductLimitopt() {
        return oriProductLimitopt;
    }

    public void setOriProductLimitopt(int oriProductLimitopt) {
        this.oriProductLimitopt = oriProductLimitopt;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getGroupBuyStock() {
        return groupBuyStock;
    }

    public void setGroupBuyStock(String groupBuyStock) {
        this.groupBuyStock = groupBuyStock;
    }

    public String getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public void setGroupBuyLimitBuy(String groupBuyLimitBuy) {
        this.groupBuyLimitBuy = groupBuyLimitBuy;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * For example, ["12","35"] gives "12;35", while ["35","12"] gives a different key. The list
     * must be set first because join iterates it, and an empty list gives an empty string.
     */
    public String getPropertyValueKey() {
        return TextUtils.join(";", propertyValueId);
    }

    public List<String> getPropertyValueId() {
        return propertyValueId;
    }

    public void setPropertyValueId(List<String> propertyValueId) {
        this.propertyValueId = propertyValueId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public void setProductLimitopt(int productLimitopt) {
        this.productLimitopt = productLimitopt;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(String onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    //是否参与活动 0-都不参与  1-秒杀   2-限时购   3-团购
    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a SkuItem.
        if (o == null || getClass() != o.getClass()) return false;

        SkuItem skuItem = (SkuItem) o;

        // Each comparison is null-safe: two null ids count as equal, and one null against a
        // non-null id does not.
        if (skuId != null ? !skuId.equals(skuItem.skuId) : skuItem.skuId != null) return false;
        if (storeId != null ? !storeId.equals(skuItem.storeId) : skuItem.storeId != null)
            return false;
        return productId != null ? productId.equals(skuItem.productId) : skuItem.productId == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items hash alike; each null field
        // contributes 0 before the multiply by 31.
        int result = skuId != null ? skuId.hashCode() : 0;
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        return result;
    }
}
