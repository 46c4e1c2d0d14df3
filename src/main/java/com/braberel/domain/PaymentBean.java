/*
 * Models the property-fee payment response: a BaseEntity wrapper whose data holds an activity flag
 * and id, the room address, and the payable items grouped by year. Each YearPaymentBean carries
 * months due, a minimum payment rule, prepay limits, a yearly total, a selection flag and its
 * month list. Several accessors expose a field under another name or type, converting strings to
 * ints on read, so code that fills these by field name and code that uses the getters see
 * different shapes.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.braberel.net.BaseEntity;
import com.braberel.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class PaymentBean extends BaseEntity{

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private DataBean data;

    public static class DataBean {

        /**
         * hasActivity : 是否有缴费活动
         * rechargeActivityId : 缴费活动id
         * yearPayment : 按年度分组的缴费数据
         */

        private boolean hasActivity;
        private String rechargeActivityId;
        private String roomAddress;

        /**
         * The room address is stored in roomAddress but exposed only as getRoomDetail and
         * setRoomDetail.
         */
        public String getRoomDetail() {
            return roomAddress;
        }

        public void setRoomDetail(String roomDetail) {
            this.roomAddress = roomDetail;
        }

        public boolean isHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public void setRechargeActivityId(String rechargeActivityId) {
            this.rechargeActivityId = rechargeActivityId;
        }

        public List<YearPaymentBean> getYearPayment() {
            return yearPayment;
        }

        public void setYearPayment(List<YearPaymentBean> yearPayment) {
            this.yearPayment = yearPayment;
        }

        /**
         * The key equals the field name, so the annotation only holds the JSON key fixed if the
         * field is renamed.
         */
        @SerializedName("yearPayment")
        private List<YearPaymentBean> yearPayment;

        public static class YearPaymentBean implements Serializable {
            /**
             * year : 年度
             * total : 需缴费月数
             * monthList : 月度缴费列表
             * yearTitle : 年度标题
             * preparePayNum : 能预缴纳费月数
             * preparePay : 能预缴纳费费用
             * chooseType : 最低需求缴费类型
             * typeNeedPayNum : 最低需求缴费月数
             */

            private String year;
            private String total;
            private int typeNeedPayNum;
            private int chooseType;
            private String yearTitle;
            private int preparePayNum;
            private double preparePay;
            private double totalPrice;  //年度费用总和
            private boolean isChoose;


            public int getTypeNeedPayNum() {
                return typeNeedPayNum;
            }

            public void setTypeNeedPayNum(int typeNeedPayNum) {
                this.typeNeedPayNum = typeNeedPayNum;
            }

            public int getChooseType() {
                return chooseType;
            }

            public void setChooseType(int chooseType) {
                this.chooseType = chooseType;
            }

            public String getYearTitle() {
                return yearTitle;
            }

            public void setYearTitle(String yearTitle) {
                this.yearTitle = yearTitle;
            }

            public int getPreparePayNum() {
                return preparePayNum;
            }

            public void setPreparePayNum(int preparePayNum) {
                this.preparePayNum = preparePayNum;
            }

            public double getPreparePay() {
                return preparePay;
            }

            public void setPreparePay(double preparePay) {
                this.preparePay = preparePay;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * Months still due are derived from the String total, converted by
             * Utils.getIntByString on every call. There is no setter, so total can only be filled
             * at field level, for example by Gson.
             */
            public int getNeedPayNum() {
                return Utils.getIntByString(total);
            }

            /**
             * Reads and writes totalPrice, the yearly sum, under the name needpayMoney.
             */
            public double getNeedpayMoney() {
                return totalPrice;
            }

            public void setNeedpayMoney(double needpayMoney) {
                this.totalPrice = needpayMoney;
            }

            /**
             * year is kept as text; getYear parses it on each call and setYear writes it back as
             * text, so setYear(5) stores "5" and getYear() then returns 5.
             */
            public int getYear() {
                return Utils.getIntByString(year);
            }

            public void setYear(int year) {
                this.year = String.valueOf(year);
            }

            public List<TenementMonthBean.DataBean> getMonthList() {
                return monthList;
            }

            public void setMonthList(List<TenementMonthBean.DataBean> monthList) {
                this.monthList = monthList;
            }

            /**
             * Each element is a TenementMonthBean.DataBean, one month's entry for this year.
             */
            private List<TenementMonthBean.DataBean> monthList;



        }
    }

}
