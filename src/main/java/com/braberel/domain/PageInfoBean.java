/*
 * Holds one read-only hasMore flag saying whether a paged response has further pages.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Paging info ("pageResult") of the paged old-style responses.
 */
public class PageInfoBean implements Serializable {
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }
}
