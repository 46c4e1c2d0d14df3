/*
 * Tracks paging for RequestParams-based list requests. executeSearch is "1" for a fresh query and
 * "2" once addPage has moved past the first page. addPageParams sends the current state,
 * changePage copies curPage and maxRow from a response, and resetPage restores page 1, 20 rows and
 * zeroed totals.
 */
package com.belvabex.neighbours.utils;

import com.loopj.android.http.RequestParams;
import com.belvabex.common.utils.JSONHelper;

import org.json.JSONObject;

public class PageParamsUtils {
    private int curPage = 1;
    private int row;
    private int maxRow = 0;
    private int maxPage = 0;
    private String executeSearch = "1";

    public PageParamsUtils() {
        row = 20;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public String getExecuteSearch() {
        return executeSearch;
    }

    public void setExecuteSearch(String executeSearch) {
        this.executeSearch = executeSearch;
    }

    public void resetPage() {
        curPage = 1;
        row = 20;
        maxRow = 0;
        maxPage = 0;
        executeSearch = "1";
    }

    public void addPageParams(RequestParams params) {
        params.put("curPage", "" + curPage);
        params.put("executeSearch", executeSearch);
        params.put("maxRow", "" + maxRow);
        params.put("row", "" + row);
    }

    /**
     * Writes first-page values without touching the fields.
     */
    public void addDefaultPageParams(RequestParams params) {
        params.put("curPage", "1");
        params.put("executeSearch", "1");
        params.put("maxRow", "0");
        params.put("row", "20");
    }

    /**
     * True while the query is still fresh, or while curPage does not exceed the response's
     * nextPage. For example, curPage 3, nextPage 2 and executeSearch "2" give false.
     */
    public boolean isNextPage(JSONObject json) {
        return curPage <= JSONHelper.getInt(json, "nextPage") || executeSearch.equals("1");
    }

    public void changePage(JSONObject json) {
        curPage = JSONHelper.getInt(json, "curPage");
        maxRow = JSONHelper.getInt(json, "maxRow");
    }

    public void addPage() {
        executeSearch = "2";
        curPage++;
    }

    public void update(int maxRow, int maxPage) {
        this.maxRow = maxRow;
        this.maxPage = maxPage;
    }
}
