/*
 * Describes one red packet: id, provider and community, usage type, face value, minimum amount,
 * validity dates, store and shop links, product ids, a UI check flag and a show status. buildBean
 * fills a new instance from a JSONObject through JSONHelper, mapping several JSON keys onto
 * differently named fields; the other fields are left for setters. Several accessor pairs are
 * aliases over the same field, so writing through one name changes what the other returns.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketInfo implements Serializable {

    private static final long serialVersionUID = 4063161140460992637L;
    /**
     * These codes are not referenced elsewhere in this class; showStatus is only set and read
     * through its accessors.
     */
    public static final int RED_PACKET_UNUSE = 0;   //未使用
    public static final int RED_PACKET_USEED = 1;   //已使用
    public static final int RED_PACKET_OVER = 2;   //已过期
    public static final int RED_PACKET_CURRENT_USE = 100;   //当前红包可以使用

    private String redPacketId;
    private String subName;//服务商名称
    private String subRelationId;
    private String communityName;
    private String subType;
    private String type;//红包使用方式
    private String typeName;//使用方式描述
    private String money;//面值金额
    private String minMoney;//最小兑换金额
    private String fromDate;//生效时间
    private String toDate;//失效时间
    private String redPacketName;
    private String serviceName;//红包关联服务
    private int showStatus;
    /**
     * Selection state that starts false. buildBean does not set it, so each built packet starts
     * unchecked.
     */
    private boolean isChecked = false;
    private String storeId;
    private String storeName;
    private String shopId;
    private String shopName;
    private ArrayList<String> productIds;

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Each key is read with JSONHelper.getString, so what a missing key yields depends on that
     * helper. exchange lands in minMoney, community in communityName and redPacketType in type.
     * subName, store, shop, productIds and showStatus are not read here.
     */
    public static MyRedPacketInfo buildBean(JSONObject jsonObject) throws JSONException {
        MyRedPacketInfo redPacketBeanInfo = new MyRedPacketInfo();
        redPacketBeanInfo.setExchange(JSONHelper.getString(jsonObject, "exchange"));
        redPacketBeanInfo.setRedPacketId(JSONHelper.getString(jsonObject, "redPacketId"));
        redPacketBeanInfo.setRedPacketTypeName(JSONHelper.getString(jsonObject, "redPacketTypeName"));
        // validDate and, later, toDate both write the toDate field, so the toDate key's value is
        // the one kept. For example, validDate "a" and toDate "b" leave "b".
        redPacketBeanInfo.setValidDate(JSONHelper.getString(jsonObject, "validDate"));
        redPacketBeanInfo.setMoney(JSONHelper.getString(jsonObject, "money"));
        redPacketBeanInfo.setCommunity(JSONHelper.getString(jsonObject, "community"));
        redPacketBeanInfo.setRedPacketType(JSONHelper.getString(jsonObject, "redPacketType"));
        redPacketBeanInfo.setServiceName(JSONHelper.getString(jsonObject, "serviceName"));
        redPacketBeanInfo.setFromDate(JSONHelper.getString(jsonObject, "fromDate"));
        redPacketBeanInfo.setToDate(JSONHelper.getString(jsonObject, "toDate"));
        return redPacketBeanInfo;
    }

    public String getFromDate() {

        return fromDate;

    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * The usage-type field is named type but is exposed as getRedPacketType; getRedPacketTypeName
     * reads typeName instead.
     */
    public String getRedPacketType() {
        return type;
    }

    public void setRedPacketType(String type) {
        this.type = type;
    }

    /**
     * Alias of getCommunityName and setCommunityName; both pairs read and write communityName.
     */
    public String getCommunity() {
        return communityName;
    }

    public void setCommunity(String community) {
        this.communityName = community;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRedPacketTypeName() {
        return typeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.typeName = redPacketTypeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    /**
     * getExchange and setExchange work on minMoney, so the exchange value and the minimum amount
     * are one field.
     */
    public String getExchange() {
        return minMoney;
    }

    public void setExchange(String exchange) {
        this.minMoney = exchange;
    }

    /**
     * getValidDate and setValidDate read and write toDate, the same field as getToDate and
     * setToDate.
     */
    public String getValidDate() {
        return toDate;
    }

    public void setValidDate(String validDate) {
        this.toDate = validDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Exposes the static serialization id; it has no bearing on any instance's state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
