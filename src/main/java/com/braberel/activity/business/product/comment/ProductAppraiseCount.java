/*
 * Holds a product's appraisal counts (all, good, general, bad, with images) and its satisfaction,
 * all read through getters only; no code here sets them.
 */
package com.braberel.activity.business.product.comment;

import java.io.Serializable;

/**
 * Counts of a product's appraisals per kind and its satisfaction rate.
 */
public class ProductAppraiseCount implements Serializable {
    /**
     * Kept as text, unlike the int counts.
     */
    private String satisfaction;
    private int allCount;
    private int goodCount;
    private int generalCount;
    private int badCount;
    private int imgCount;

    public String getSatisfaction() {
        return satisfaction;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getGeneralCount() {
        return generalCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public int getImgCount() {
        return imgCount;
    }
}
