/*
 * Holds the paging state of a response: the current page number and whether more pages follow,
 * both read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Paging info ("pageResult") of the paged old-style responses.
 */
public class PageResultBean implements Serializable {
    private int curPage;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
