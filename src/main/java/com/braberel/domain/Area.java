/*
 * Holds one level of areas for the picker. parse lets entries of the detailed AreaList tree be
 * shown in the same form.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The areas one level below an area (province, city, district, street), for the area picker.
 */
public class Area extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Turns an entry of the detailed area tree into a picker entry.
     */
    public static DataBean parse(AreaList.DataBean bean) {
        // Copies areaId, name and isLeaf. AreaList's isSelected is dropped, so the result does not
        // show which area was chosen.
        DataBean dataBean = new DataBean();
        dataBean.areaId = bean.getAreaId();
        dataBean.name = bean.getName();
        dataBean.isLeaf = bean.getIsLeaf();
        return dataBean;
    }

    /**
     * One area; isLeaf "0" means it has areas below it.
     */
    public static class DataBean implements Serializable {
        private String areaId;
        private String name;
        /**
         * isLeaf stays a string and is carried over unchanged by parse.
         */
        private String isLeaf;

        public String getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public String getIsLeaf() {
            return isLeaf;
        }
    }
}
