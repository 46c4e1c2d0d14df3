/*
 * Wraps one page of notices: the paging info plus the list of items on that page.
 */
package com.belvabex.xflc.message.bean;

import com.braberel.domain.PageResultBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeListBean {
    private PageResultBean pageResult;
    public PageResultBean getPageResult() {
        return pageResult;
    }
    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }
    private List<NoticeListItem> resultList;
    /**
     * Returns a fresh empty list when none was set, so callers can iterate without a null check.
     * Items added to that empty list are not kept by this bean.
     */
    public List<NoticeListItem> getResultListX() {
        if (resultList == null) {
            return new ArrayList<>();
        }
        return resultList;
    }
    public void setResultListX(List<NoticeListItem> resultList) {
        this.resultList = resultList;
    }
}
