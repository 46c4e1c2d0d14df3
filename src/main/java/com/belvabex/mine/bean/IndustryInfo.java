/*
 * Pairs one level1 string with a list of level2 strings, one entry of the list returned by
 * getIndustry, plus a selection flag.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustryInfo implements Serializable{
    private static final long serialVersionUID = -8118718747564718790L;

    boolean isSelected;
    String level1;
    ArrayList<String> level2;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public ArrayList<String> getLevel2() {
        return level2;
    }

    public void setLevel2(ArrayList<String> level2) {
        this.level2 = level2;
    }
}
