// Stand-in for the maker's Retrofit manager library (not available): one page of a list with its page info.
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;
import java.util.List;

public class PagedBean<T> implements Serializable {

    private List<T> resultList;
    private PageResult pageResult;

    public List<T> getResultList() {
        return resultList;
    }

    public PageResult getPageResult() {
        return pageResult;
    }
}
