/*
 * Read-only result of the after-sale progress query, filled by JSON parsing. dataList holds the
 * steps as content and time pairs.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Progress of an after-sale application: its stage, whether goods go back, the return waybill and the log of steps.
 */
public class ApplyScheduleBean implements Serializable {
    private int type;
    private int stage;
    /**
     * needBackProduct is an int rather than a boolean, and like type and stage it reads 0 when
     * absent.
     */
    private int needBackProduct;
    private String expNo;
    /**
     * dataList is null, not empty, when the JSON omits it.
     */
    private List<DataListBean> dataList;

    public int getType() {
        return type;
    }

    public int getStage() {
        return stage;
    }

    public int getNeedBackProduct() {
        return needBackProduct;
    }

    public String getExpNo() {
        return expNo;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One step of the progress log.
     */
    public static class DataListBean implements Serializable {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
