/*
 * SimpleResp is parameterised with the nested DataBean, so the reply's data comes back already
 * typed as DataBean. Its rows are typed by the nested BillDetailListBean, which extends the
 * order-detail row, so both share that parent's members. Every value here is a String, the amounts
 * included.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import java.util.List;

/**
 * Response wrapper of the bill detail of chosen months: the charge item, its address, the bill
 * PDF and one row a bill.
 */
public class TenementBillDetailResp extends SimpleResp<TenementBillDetailResp.DataBean> {

    public static class DataBean {
        private String item;
        private String itemAddress;
        private String billPDFUrl;
        /**
         * Starts as null and stays null until setBillDetailList is called. Nothing here supplies
         * an empty list, so check for null before iterating.
         */
        private List<BillDetailListBean> billDetailList;

        public String getItem() {
            return this.item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemAddress() {
            return this.itemAddress;
        }

        public void setItemAddress(String itemAddress) {
            this.itemAddress = itemAddress;
        }

        public String getBillPDFUrl() {
            return this.billPDFUrl;
        }

        public void setBillPDFUrl(String billPDFUrl) {
            this.billPDFUrl = billPDFUrl;
        }

        public List<BillDetailListBean> getBillDetailList() {
            return this.billDetailList;
        }

        public void setBillDetailList(List<BillDetailListBean> billDetailList) {
            this.billDetailList = billDetailList;
        }

        /**
         * A bill row of the order detail (period, ids, amount) with what the month detail adds.
         */
        public static class BillDetailListBean extends PaymentRecordDetailBean.BillDetailListBeanX.BillDetailListBean {
            /**
             * Amounts are strings, so sums or comparisons need parsing first, e.g. new
             * BigDecimal("12.50"). A null value makes that throw NullPointerException and an empty
             * one NumberFormatException, so the caller must handle both.
             */
            private String shouldPayMoney;
            private String paidMoney;
            private String period;
            private String price;
            private String unit;
            private String count;
            private String serialNumber;
            private String payTime;
            private String payTypeName;

            /**
             * These getters have no matching setters in this class. The private fields can only be
             * written from inside it or by reflection.
             */
            public String getShouldPayMoney() {
                return this.shouldPayMoney;
            }

            public String getPaidMoney() {
                return this.paidMoney;
            }

            public String getPeriod() {
                return this.period;
            }

            public String getPrice() {
                return this.price;
            }

            public String getUnit() {
                return this.unit;
            }

            public String getCount() {
                return this.count;
            }

            public String getSerialNumber() {
                return this.serialNumber;
            }

            public String getPayTime() {
                return this.payTime;
            }

            public String getPayTypeName() {
                return this.payTypeName;
            }
        }
    }
}
