/*
 * Describes one time slot of an activity application: the slot's display time, its id and the
 * projects that can be chosen within it. The nested Project holds each project's id, name and
 * sign-up capacity, all as strings.
 */
package com.belvabex.neighbours.main.active.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityApplyProject implements Serializable {
    private String itemTime; //时间
    private String itemTimeId; //时间段id
    private List<Project> itemDetails; //项目列表

    public String getItemTime() {
        return itemTime;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public String getItemTimeId() {
        return itemTimeId;
    }

    public void setItemTimeId(String itemTimeId) {
        this.itemTimeId = itemTimeId;
    }

    public List<Project> getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(List<Project> itemDetails) {
        this.itemDetails = itemDetails;
    }

    /**
     * Declared as a non-static inner class, so every Project keeps a reference to its enclosing
     * slot, and serializing a Project also writes out that slot.
     */
    public class Project implements Serializable {
        private String itemId;
        private String itemName;
        /**
         * Stored as text; any numeric use needs parsing.
         */
        private String itemPersons; //可报名人数

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPersons() {
            return itemPersons;
        }

        public void setItemPersons(String itemPersons) {
            this.itemPersons = itemPersons;
        }
    }
}
