/*
 * A Serializable bean with no logic, read by SlidingTabLayout when it builds and refreshes tabs;
 * the title and point flag start as null and false until their setters run.
 */
package com.belvabex.common.view.indicator;

import java.io.Serializable;

/**
 * One tab of a {@link SlidingTabLayout}: its title and whether it shows a red point.
 */
public class SlidingTabInfo implements Serializable {

    private String title;
    private boolean hasPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }
}
