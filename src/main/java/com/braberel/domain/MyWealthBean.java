/*
 * Holds a title, a count kept as text and an int drawable value, each behind a plain getter and
 * setter. The fields are package-private, so code in the same package can also read them directly.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MyWealthBean implements Serializable{
    String title;
    String counts;
    int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
