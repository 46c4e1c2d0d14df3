/*
 * Holds two ints, the page count and the rows per page; both read as 0 when never set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Paging fields of the old list answers: how many pages there are and how many rows a page holds.
 */
public class OldPageBean implements Serializable {
    private int maxPage;
    private int maxRow;

    public int getMaxPage() {
        return maxPage;
    }

    public int getMaxRow() {
        return maxRow;
    }
}
