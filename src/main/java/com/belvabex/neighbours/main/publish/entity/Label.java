/*
 * Serializable topic record with an id, title, type, category name, status and a selected flag.
 * status alone has no setter, so it stays 0 unless filled by deserialization. selected is UI state
 * that travels with the object when it is serialized between screens.
 */
package com.belvabex.neighbours.main.publish.entity;

import java.io.Serializable;

/**
 * A topic, work-room or group a post is published under; passed between screens as the LABEL/label extra.
 */
public class Label implements Serializable {
    private String topicId;
    private String topicTitle;
    private String topicType;
    private String topicCategoryName;
    private int status;
    /**
     * Defaults to false; setSelected marks the chosen label.
     */
    private boolean selected;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopicCategoryName() {
        return topicCategoryName;
    }

    public void setTopicCategoryName(String topicCategoryName) {
        this.topicCategoryName = topicCategoryName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
