/*
 * Adds the bill page to the library's BaseResp. data holds the rows of this page in resultList and
 * the paging state in pageResult, so one response carries both for the same request.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import com.braberel.domain.MyBillInfo;
import com.braberel.domain.PageInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's bills.
 */
public class MyBillListResp extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MyBillInfo> resultList;
        private PageInfoBean pageResult;

        public List<MyBillInfo> getResultList() {
            return resultList;
        }

        public PageInfoBean getPageResult() {
            return pageResult;
        }
    }
}
