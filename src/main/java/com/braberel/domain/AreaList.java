/*
 * Holds the parsed area tree of an address as a list of levels. Area.parse turns entries of any
 * level into picker entries.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The area tree of an address: one list per level, from the deepest level up, with the chosen area of each level marked.
 */
public class AreaList extends BaseEntity {
    /**
     * The outer list has one entry per level, and each inner list holds the areas of that level.
     * Either may be null when absent from the JSON.
     */
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    /**
     * One area of a level; isSelected "1" marks the address's own area.
     */
    public static class DataBean implements Serializable {
        private String areaId;
        private String name;
        private String isSelected;
        private String isLeaf;

        public String getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public String getIsLeaf() {
            return isLeaf;
        }
    }
}
