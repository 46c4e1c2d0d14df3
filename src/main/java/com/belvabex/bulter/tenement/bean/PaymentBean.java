/*
 * Response model whose status part comes from BaseResp and whose payload is DataBean: a room
 * address, a recharge-activity flag and id, a list of per-year payment entries and a list of bound
 * charge groups. Each YearPaymentBean carries its months as TenementMonthBean.DataBean items, plus
 * selection and totals fields. Several accessors do not match their fields. Room detail reads
 * roomAddress, and need-pay money reads totalPrice. Year and need-pay count are kept as strings
 * but exposed as ints through ConvertUtils.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.ConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentBean extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BindCharge> communityBindChargeItemList;
        private boolean hasActivity;
        private String rechargeActivityId;
        /**
         * When Gson fills this object it matches JSON keys to field names, so the key is
         * roomAddress even though the accessors say RoomDetail.
         */
        private String roomAddress;
        /**
         * Pins the JSON key explicitly, so renaming the field will not change the key it reads.
         */
        @SerializedName("yearPayment")
        private List<YearPaymentBean> yearPayment;

        public String getRoomDetail() {
            return this.roomAddress;
        }

        public void setRoomDetail(String roomDetail) {
            this.roomAddress = roomDetail;
        }

        public boolean isHasActivity() {
            return this.hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public String getRechargeActivityId() {
            return this.rechargeActivityId;
        }

        public void setRechargeActivityId(String rechargeActivityId) {
            this.rechargeActivityId = rechargeActivityId;
        }

        public List<YearPaymentBean> getYearPayment() {
            return this.yearPayment;
        }

        public void setYearPayment(List<YearPaymentBean> yearPayment) {
            this.yearPayment = yearPayment;
        }

        public List<BindCharge> getCommunityBindChargeItemList() {
            return this.communityBindChargeItemList;
        }

        public void setCommunityBindChargeItemList(List<BindCharge> communityBindChargeItemList) {
            this.communityBindChargeItemList = communityBindChargeItemList;
        }

        public static class YearPaymentBean implements Serializable {
            private int chooseType;
            /**
             * The field is named isChoose, so under Gson field mapping its JSON key is isChoose,
             * while the accessors are isChoose and setChoose.
             */
            private boolean isChoose;
            private List<TenementMonthBean.DataBean> monthList;
            private double preparePay;
            private int preparePayNum;
            /**
             * Kept as text and has no setter here, so getNeedPayNum only reflects what
             * deserialization put in.
             */
            private String total;
            private double totalPrice;
            private int typeNeedPayNum;
            private String year;
            private String yearTitle;

            public int getTypeNeedPayNum() {
                return this.typeNeedPayNum;
            }

            public void setTypeNeedPayNum(int typeNeedPayNum) {
                this.typeNeedPayNum = typeNeedPayNum;
            }

            public int getChooseType() {
                return this.chooseType;
            }

            public void setChooseType(int chooseType) {
                this.chooseType = chooseType;
            }

            public String getYearTitle() {
                return this.yearTitle;
            }

            public void setYearTitle(String yearTitle) {
                this.yearTitle = yearTitle;
            }

            public int getPreparePayNum() {
                return this.preparePayNum;
            }

            public void setPreparePayNum(int preparePayNum) {
                this.preparePayNum = preparePayNum;
            }

            public double getPreparePay() {
                return this.preparePay;
            }

            public void setPreparePay(double preparePay) {
                this.preparePay = preparePay;
            }

            public boolean isChoose() {
                return this.isChoose;
            }

            public void setChoose(boolean choose) {
                this.isChoose = choose;
            }

            public int getNeedPayNum() {
                // Parses total on every call; what a null or non-numeric total yields is decided
                // by ConvertUtils.getIntByString.
                return ConvertUtils.getIntByString(this.total);
            }

            /**
             * Reads totalPrice, and the setter below writes the same field, so need-pay money and
             * totalPrice are one value.
             */
            public double getNeedpayMoney() {
                return this.totalPrice;
            }

            public void setNeedpayMoney(double needpayMoney) {
                this.totalPrice = needpayMoney;
            }

            public int getYear() {
                return ConvertUtils.getIntByString(this.year);
            }

            /**
             * Stores the decimal string, e.g. setYear(2021) writes "2021", which getYear then
             * parses back through ConvertUtils.
             */
            public void setYear(int year) {
                this.year = String.valueOf(year);
            }

            public List<TenementMonthBean.DataBean> getMonthList() {
                return this.monthList;
            }

            public void setMonthList(List<TenementMonthBean.DataBean> monthList) {
                this.monthList = monthList;
            }
        }

        public static class BindCharge implements Serializable {
            private List<String> chargeItemIdList;
            private String title;

            /**
             * Never returns null: a missing list yields a fresh empty ArrayList. That list is not
             * stored, so adding to it leaves the bean unchanged until setChargeItemIdList is
             * called.
             */
            public List<String> getChargeItemIdList() {
                return this.chargeItemIdList == null ? new ArrayList<>() : this.chargeItemIdList;
            }

            public void setChargeItemIdList(List<String> chargeItemIdList) {
                this.chargeItemIdList = chargeItemIdList;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
