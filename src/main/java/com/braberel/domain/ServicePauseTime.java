/*
 * Models a response made of a status string, a message and one nested DataBean that describes a
 * service pause: start and end dates, a message, a restart time and an int type code. Gson maps
 * the JSON keys data, msg and status onto the fields through @SerializedName, so a Java field can
 * be renamed without changing the key it reads.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicePauseTime implements Serializable {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Must stay Serializable: serializing a ServicePauseTime writes its data field too, and a
     * non-null DataBean that was not Serializable would make Java serialization throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        @SerializedName("pauseFromDate")
        private String pauseFromDate;
        @SerializedName("pauseToDate")
        private String pauseToDate;
        @SerializedName("serviceMsg")
        private String serviceMsg;
        @SerializedName("serviceReStartTime")
        private String serviceReStartTime;
        /**
         * Gson leaves this int at 0 when the key is absent, so 0 cannot be told apart from a
         * missing value.
         */
        @SerializedName("serviceTimeType")
        private int serviceTimeType;

        public String getPauseFromDate() {
            return pauseFromDate;
        }

        public void setPauseFromDate(String pauseFromDate) {
            this.pauseFromDate = pauseFromDate;
        }

        public String getPauseToDate() {
            return pauseToDate;
        }

        public void setPauseToDate(String pauseToDate) {
            this.pauseToDate = pauseToDate;
        }

        public String getServiceMsg() {
            return serviceMsg;
        }

        public void setServiceMsg(String serviceMsg) {
            this.serviceMsg = serviceMsg;
        }

        public String getServiceReStartTime() {
            return serviceReStartTime;
        }

        public void setServiceReStartTime(String serviceReStartTime) {
            this.serviceReStartTime = serviceReStartTime;
        }

        public int getServiceTimeType() {
            return serviceTimeType;
        }

        public void setServiceTimeType(int serviceTimeType) {
            this.serviceTimeType = serviceTimeType;
        }
    }
}
