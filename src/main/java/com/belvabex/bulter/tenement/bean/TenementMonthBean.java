/*
 * Holds a server response whose data is a list of charge items, each with an item name, address,
 * charge item id and a list of bill periods. Each bill period carries a total price, a list of ids
 * and a selection flag. TenementService returns this type from both getPayMonthInfo and
 * getEstatesPaymentDetailList, and both nested classes are Serializable.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementMonthBean extends BaseResp {
    /**
     * Null until set; the getter returns the stored list reference, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String item;
        private String chargeItemId;
        private String itemAddress;
        private List<BillDetailList> billDetailList;

        public String getItem() {
            // Unlike the other getters, the item name passes through StringUtils.newString before
            // it is returned.
            return StringUtils.newString(item);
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
         * Accessor names differ from the fields: billDetailList is read and written through
         * getBillMonthList and setBillMonthList, and chargeItemId through getItemId and setItemId.
         */
        public List<BillDetailList> getBillMonthList() {
            return billDetailList;
        }

        public void setBillMonthList(List<BillDetailList> billDetailList) {
            this.billDetailList = billDetailList;
        }

        public String getItemId() {
            return chargeItemId;
        }

        public void setItemId(String chargeItemId) {
            this.chargeItemId = chargeItemId;
        }

        public static class BillDetailList implements Serializable{

            private String billPeriod;
            private double totalPrice;
            /**
             * Returned and stored as the same ArrayList reference, with no copy in either
             * direction.
             */
            private ArrayList<String> idList;
            /**
             * Selection flag read through isChoose and written through setChoose; it is false
             * until set.
             */
            private boolean isChoose;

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
