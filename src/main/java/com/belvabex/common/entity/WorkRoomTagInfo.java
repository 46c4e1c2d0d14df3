/*
 * Holds a label and its selection flag as strings. The flag is text, so selecting or clearing
 * means setting "1" or another value through setIsSelect.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A label of a work room; isSelect "1" means chosen.
 */
public class WorkRoomTagInfo implements Serializable {
    private String label;
    private String isSelect;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
