/*
 * Shipment tracking details for one product: carrier name, tracking number and a list of tracking
 * events as ExpListBean entries. Accessor names differ from the JSON-bound fields. getExpNo and
 * setExpNo use expNum, getExpList and setExpList use expContext, and in ExpListBean getExpMark and
 * getExpTime use context and ftime.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {

    /**
     * productName : Iphone8
     * expCompany : 顺丰
     */

    @SerializedName("productName")
    private String productName;
    @SerializedName("expCompany")
    private String expCompany;
    /**
     * Bound to the JSON key "expNum"; parsing follows this annotation value, not the accessor
     * name.
     */
    @SerializedName("expNum")
    private String expNum;
    @SerializedName("expContext")
    private List<ExpListBean> expContext;


    public String getExpCompany() {
        return expCompany;
    }

    public void setExpCompany(String expCompany) {
        this.expCompany = expCompany;
    }

    public String getExpNo() {
        return expNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExpNo(String expNum) {
        this.expNum = expNum;
    }

    public List<ExpListBean> getExpList() {
        return expContext;
    }

    public void setExpList(List<ExpListBean> expContext) {
        this.expContext = expContext;
    }

    public static class ExpListBean {
        /**
         * context : 已收件
         * ftime :
         */

        @SerializedName("context")
        private String context;
        /**
         * The sample shows an empty value, so callers should expect "" or null as well as a time
         * text.
         */
        @SerializedName("ftime")
        private String ftime;

        public String getExpMark() {
            return context;
        }

        public void setExpMark(String context) {
            this.context = context;
        }

        public String getExpTime() {
            return ftime;
        }

        public void setExpTime(String ftime) {
            this.ftime = ftime;
        }
    }
}
