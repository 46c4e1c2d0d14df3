/*
 * Holds monthly property bills on top of BaseEntity: data is a list of DataBean, one per item with
 * its address, and each DataBean lists BillDetailList entries giving a billing period, a total
 * price, an id list and a selection flag. All nested types are Serializable, so a DataBean with
 * its bill list can be serialized whole.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementMonthBean extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String itemAddress;
        private String item;
        private List<BillDetailList> billDetailList;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemAddress() {
            return itemAddress;
        }

        public void setItemAddress(String itemAddress) {
            this.itemAddress = itemAddress;
        }

        /**
         * The accessors are named BillMonthList but read and write the billDetailList field, so
         * code that maps by field name sees billDetailList.
         */
        public List<BillDetailList> getBillMonthList() {
            return billDetailList;
        }

        public void setBillMonthList(List<BillDetailList> billDetailList) {
            this.billDetailList = billDetailList;
        }

        public static class BillDetailList implements Serializable {
            private String billPeriod;
            private double totalPrice;
            /**
             * False until setChoose(true) is called; nothing here changes it otherwise.
             */
            private boolean isChoose;
            /**
             * Declared as ArrayList, so setIdList accepts only an ArrayList, which is
             * Serializable.
             */
            private ArrayList<String> idList;
            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }


            public ArrayList<String> getIdList() {
                return idList;
            }

            public void setIdList(ArrayList<String> idList) {
                this.idList = idList;
            }


            public String getBillPeriod() {
                return billPeriod;
            }

            public void setBillPeriod(String billPeriod) {
                this.billPeriod = billPeriod;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }


    }

}
