/*
 * Holds one page of orders: resultList has the ServerOrderInfo entries and pageResult has the
 * paging info. Both sit directly on the response rather than under a data field.
 */
package com.braberel.domain.resp;

import com.braberel.domain.PageResultBean;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class MyOrderListResp extends BaseEntity {
    private List<ServerOrderInfo> resultList;
    private PageResultBean pageResult;

    public List<ServerOrderInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<ServerOrderInfo> resultList) {
        this.resultList = resultList;
    }

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }
}
