/*
 * Holds the page cursor for Map-based list requests. curPage starts at 1 with a fixed page size of
 * 20; addPage advances it after a load, and resetPage returns it to page 1 for a refresh.
 */
package com.belvabex.neighbours.utils;

import java.util.Map;

public class NewPageParamsUtils {
    private int curPage = 1;
    private int pagesize;

    public NewPageParamsUtils() {
        pagesize = 20;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void addPageParams(Map<String, String> params) {
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pagesize));
    }

    public void addPage() {
        curPage++;
    }

    public void resetPage() {
        curPage = 1;
    }

    /**
     * Writes first-page values without changing curPage.
     */
    public void addDefaultPageParams(Map<String, String> params) {
        params.put("curPage", "1");
        params.put("pageSize", "20");
    }
}
