/*
 * Serializable description of one red-packet giveaway: id, title, status, date range, amounts and
 * grant, sold and used counts, kept as received with strings for most values. Its one derived
 * value, getGiveContent, builds a display sentence from the target and reward amounts through
 * ProductUtils.getFreightMoney.
 */
package com.belvabex.common.entity;

import com.belvabex.common.utils.ProductUtils;

import java.io.Serializable;

public class GiveDetailBean implements Serializable {

    private String fromDate;
    private String giveObjectId;
    /**
     * grantNum is the only numeric field; the sold and used counts and all money amounts are
     * strings, so arithmetic on them needs parsing first.
     */
    private int grantNum;
    private String id;
    private String minMoney;
    private String money;
    private String redpacketType;
    private String soldNum;
    private String status;
    private String targetMoney;
    private String title;
    private String toDate;
    private String usedNum;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getGiveObjectId() {
        return giveObjectId;
    }

    public void setGiveObjectId(String giveObjectId) {
        this.giveObjectId = giveObjectId;
    }

    public int getGrantNum() {
        return grantNum;
    }

    public void setGrantNum(int grantNum) {
        this.grantNum = grantNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetMoney() {
        return targetMoney;
    }

    public void setTargetMoney(String targetMoney) {
        this.targetMoney = targetMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    /**
     * Reads both amounts through their getters and formats each with ProductUtils.getFreightMoney
     * before wrapping them as 满…元送…元红包; whatever that helper returns for a null or unparsable
     * amount goes into the sentence unchanged. With T and M as its results for targetMoney and
     * money, the output is 满T元送M元红包.
     */
    public String getGiveContent() {
        return "满" + ProductUtils.getFreightMoney(getTargetMoney()) + "元送" +
                ProductUtils.getFreightMoney(getMoney()) + "元红包";
    }
}
