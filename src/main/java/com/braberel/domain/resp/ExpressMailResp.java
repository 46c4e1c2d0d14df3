/*
 * Holds one page of express mail results: the pageResult paging info plus the ExpressMailBean list
 * for that page. Both are stored and returned without copying or null checks.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ExpressMailBean;
import com.braberel.domain.PageResultBean;

import java.util.List;

public class ExpressMailResp {
    private PageResultBean pageResult;
    private List<ExpressMailBean> resultList;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    public List<ExpressMailBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ExpressMailBean> resultList) {
        this.resultList = resultList;
    }

}
