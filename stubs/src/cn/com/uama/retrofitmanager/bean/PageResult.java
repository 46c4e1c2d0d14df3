// Stand-in for the maker's Retrofit manager library (not available): the page info of a paged list
// ({"curPage": 1, "total": 20, "hasMore": true}).
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;

public class PageResult implements Serializable {

    private int curPage;
    private int total;
    private boolean hasMore;

    public int getCurPage() {
        return curPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
