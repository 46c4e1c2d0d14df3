/*
 * Extends BaseResp and nests a DataBean under data that holds paging info and a list of
 * ExchangeProduct entries. A caller reads getData().getResultList() to get the products.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.ExchangeProduct;
import com.braberel.domain.PageInfoBean;

import java.util.List;

public class IntegralProductListResp extends BaseResp {

    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class holding one page: pageResult describes the page and resultList holds its
     * items. Neither is null-checked.
     */
    public static class DataBean {

        private PageInfoBean pageResult;
        private List<ExchangeProduct> resultList;

        public PageInfoBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageInfoBean pageResult) {
            this.pageResult = pageResult;
        }

        public List<ExchangeProduct> getResultList() {
            return resultList;
        }

        public void setResultList(List<ExchangeProduct> resultList) {
            this.resultList = resultList;
        }

    }
}
