/*
 * Holds one read-only flag saying whether more pages follow.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Paging info of the reward list.
 */
public class PageInfo implements Serializable {
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }
}
