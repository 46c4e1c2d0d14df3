/*
 * Holds one invoice request for an order: its ids and serial numbers, the title type and text,
 * amounts, status and PDF link, times, delivery, fees, the company's tax and bank data, the
 * receiver's contacts and the invoice lines. The title, company and contact fields have setters,
 * while ids, status, money and times can only be read. Three static helpers turn a status string
 * into its text, its color resource and its background resource. They need no instance and agree
 * on "1" and "2", but only the text helper has a separate answer for unknown input.
 */
package com.belvabex.common.entity;

import com.belvabex.common.R;
import java.io.Serializable;
import java.util.List;

/**
 * An electronic invoice asked for an order: title (invoiceType "1" person, otherwise company), the company's tax data, who receives it, its status and items.
 */
public class LifeOrderInvoice implements Serializable {
    /**
     * The order's serial number and the estate order's serial number are kept in separate fields,
     * and none of the ids has a setter.
     */
    private String orderInvoiceId;
    private String orderId;
    private String serialNumber;
    private String estatesOrderSerialNumber;
    /**
     * Setting invoiceType does not touch invoiceTypeStr, which has no setter, so the two can
     * disagree after a local change.
     */
    private String invoiceType;
    private String invoiceTypeStr;
    private String invoiceTitle;
    private String invoiceContent;
    /**
     * The money fields (invoiceMoney, serviceFee and redpacketMoney) are strings, and nothing in
     * this class parses or sums them.
     */
    private String invoiceMoney;
    private String invoiceStatus;
    private String invoicePdfUrl;
    /**
     * intime, referTime and finishTimeStr are kept as received text; none is parsed here.
     */
    private String intime;
    private String referTime;
    private String finishTimeStr;
    private String deliveryType;
    private String serviceFee;
    private String redpacketMoney;
    /**
     * Company tax and bank fields. Setting invoiceType to "1" (person) does not clear them, so
     * values entered for a company title stay in the bean.
     */
    private String company;
    private String taxpayerNumber;
    private String registeredAddress;
    private String registeredPhone;
    private String bank;
    private String bankAccount;
    /**
     * The receiver's name, phone and email have setters with no format checks, so any text is
     * accepted.
     */
    private String userName;
    private String userPhone;
    private String userEmail;
    /**
     * Lines of the invoice; the getter returns the list itself and there is no setter.
     */
    private List<InvoiceItemBean> invoiceItem;

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getEstatesOrderSerialNumber() {
        return estatesOrderSerialNumber;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeStr() {
        return invoiceTypeStr;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public String getIntime() {
        return intime;
    }

    public String getReferTime() {
        return referTime;
    }

    public String getFinishTimeStr() {
        return finishTimeStr;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getRedpacketMoney() {
        return redpacketMoney;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public List<InvoiceItemBean> getInvoiceItem() {
        return invoiceItem;
    }

    /**
     * Invoice status text: "0" being issued, "1" issued, "2" failed.
     */
    public static String getOrderInvoiceStatus(String status) {
        // Comparing on the literal keeps a null status from throwing; null and any other value
        // fall through to the empty string.
        if ("0".equals(status)) {
            return "开票中";
        } else if ("1".equals(status)) {
            return "已开票";
        } else if ("2".equals(status)) {
            return "开票失败";
        }
        return "";
    }

    /**
     * Color resource for a status: "1" gives done, "2" gives failed, and every other value gives
     * the in-progress color, including "0", null and unknown text. Unlike getOrderInvoiceStatus,
     * this never has an empty case, so for example "3" gets "" as text but the same color as "0".
     */
    public static int getOrderInvoiceStatusColor(String status) {
        if ("1".equals(status)) {
            return R.color.common_invoice_status_done;
        } else if ("2".equals(status)) {
            return R.color.common_invoice_status_failed;
        }
        return R.color.common_invoice_status_doing;
    }

    /**
     * Chosen the same way as the color. When adding a status, keep all three helpers in step, or
     * the text, color and background will disagree for that value.
     */
    public static int getOrderInvoiceStatusBg(String status) {
        if ("1".equals(status)) {
            return R.drawable.common_invoice_status_done_bg;
        } else if ("2".equals(status)) {
            return R.drawable.common_invoice_status_failed_bg;
        }
        return R.drawable.common_invoice_status_doing_bg;
    }

    /**
     * One line of the invoice; isInvoice "1" means it can be invoiced.
     */
    public static class InvoiceItemBean implements Serializable {
        private String productName;
        private String invoiceMoney;
        private String isInvoice;
        /**
         * A plain boolean that defaults to false; its accessors are named getIsRedPackage and
         * setIsRedPackage.
         */
        private boolean isRedPackage;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public boolean getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(boolean isRedPackage) {
            this.isRedPackage = isRedPackage;
        }
    }
}
