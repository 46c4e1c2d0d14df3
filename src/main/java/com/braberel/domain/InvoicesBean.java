/*
 * Invoice record with id, title, red packet amount, numeric type, amount, status, PDF link and a
 * list of line items. Money values are Strings as received, so any arithmetic needs parsing first.
 * @SerializedName binds the fields to the same-named JSON keys. getInvoiceMoney is the only
 * accessor with logic, falling back to "0.00" for null. The nested static class describes one line
 * item with its own amount, a red-packet flag and an integer invoice flag.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoicesBean {

    /**
     * invoiceId : 2c9212515c357791015c35d9ea5c0008
     * redpacketMoney : 11
     * invoiceType : 1
     * invoiceMoney : 1.00
     * invoiceStatus : 0
     * invoiceItem : []
     */

    @SerializedName("invoiceId")
    private String invoiceId;
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    @SerializedName("redpacketMoney")
    private String redpacketMoney;
    @SerializedName("invoiceType")
    private int invoiceType;
    @SerializedName("invoiceMoney")
    private String invoiceMoney;
    /**
     * Status is a String while invoiceType is an int, so status needs equals comparison where the
     * type uses ==.
     */
    @SerializedName("invoiceStatus")
    private String invoiceStatus;
    @SerializedName("invoicePdfUrl")
    private String invoicePdfUrl;
    @SerializedName("invoiceItem")
    private List<InvoiceItemBean> invoiceItem;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getRedpacketMoney() {
        return redpacketMoney;
    }

    public void setRedpacketMoney(String redpacketMoney) {
        this.redpacketMoney = redpacketMoney;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * A missing amount comes back as "0.00" rather than null, so display code always gets text; an
     * empty string is returned as it is.
     */
    public String getInvoiceMoney() {
        if(invoiceMoney==null) {
            return "0.00";
        }
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(String invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public List<InvoiceItemBean> getInvoiceItem() {
        return invoiceItem;
    }

    public void setInvoiceItem(List<InvoiceItemBean> invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    /**
     * Static nested class, so Gson can create items without an enclosing InvoicesBean instance.
     */
    public static class InvoiceItemBean {
        /**
         * isRedPackage : true
         * specId : 2c9212515c357791015c35d9ea5c0008
         * productName : 租金
         * invoiceMoney : 1.00
         * isInvoice : 1
         */

        private boolean isRedPackage;
        @SerializedName("specId")
        private String specId;
        @SerializedName("productName")
        private String productName;
        @SerializedName("invoiceMoney")
        private String invoiceMoney;
        @SerializedName("isInvoice")
        private int isInvoice;

        public boolean getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(boolean isRedPackage) {
            this.isRedPackage = isRedPackage;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Unlike the outer getInvoiceMoney, this returns null when the item amount is absent.
         */
        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }
    }
}
