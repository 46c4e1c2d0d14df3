/*
 * Describes one product or service line of an order as read-only data: id, name, count, picture,
 * prices, unit, SKU text, a service status code and a list of tips.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One item (product or service) of an order.
 */
public class MyOrderInfo implements Serializable {
    private String itemId;
    private String itemName;
    private int itemNum;
    private String itemPic;
    /**
     * Prices are kept as strings as received, so any sum or comparison must parse them first.
     */
    private String itemPrice;
    private String itemRedOverPrice;
    private String itemUnit;
    private String skuProperties;
    /**
     * An int code; this class gives its values no meaning.
     */
    private int serviceStatus;
    private List<String> tips;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemRedOverPrice() {
        return itemRedOverPrice;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public List<String> getTips() {
        return tips;
    }
}
