/*
 * Holds one page of pass check records: paging info and a list of PassCodeInfo entries.
 */
package com.braberel.domain.resp;

import com.braberel.domain.PageInfoBean;
import com.braberel.net.BaseCall;
import com.belvabex.common.entity.PassCodeInfo;

import java.util.ArrayList;

public class PassCheckRecordResp extends BaseCall {
    private PageInfoBean pageResult;

    private ArrayList<PassCodeInfo> resultList;

    /**
     * The accessors are named pageInfo while the field is pageResult, so name-based field mapping
     * uses pageResult.
     */
    public PageInfoBean getPageInfo() {
        return pageResult;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageResult = pageInfo;
    }

    public ArrayList<PassCodeInfo> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<PassCodeInfo> resultList) {
        this.resultList = resultList;
    }
}
