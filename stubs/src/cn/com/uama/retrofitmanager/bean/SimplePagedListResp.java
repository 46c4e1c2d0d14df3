// Stand-in for the maker's Retrofit manager library (not available): a response whose "data" is one page
// of a list ({"resultList": [...], "pageResult": {...}}).
package cn.com.uama.retrofitmanager.bean;

public class SimplePagedListResp<T> extends BaseResp {

    private PagedBean<T> data;

    public PagedBean<T> getData() {
        return data;
    }
}
