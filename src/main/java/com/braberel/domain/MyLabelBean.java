/*
 * Wraps a BaseEntity response whose public data list holds labels, each with a label text and an
 * isSelect string.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.util.List;

public class MyLabelBean<WorkRoomTagInfo> extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        public String label;
        public String isSelect;
    }
}
