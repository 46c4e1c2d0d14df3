/*
 * Holds the total size and whether more pages follow; hasMore defaults to false and maxSize to 0
 * when never set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Paging state of a list answer.
 */
public class PageInfoBean implements Serializable {
    private int maxSize;
    private boolean hasMore;

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
