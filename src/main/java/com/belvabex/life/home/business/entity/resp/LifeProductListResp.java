/*
 * Paged product list response: page info plus one page of products, read by the type presenter.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.PageInfoBean;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.ArrayList;

public class LifeProductListResp {
    private PageInfoBean pageResult;
    private ArrayList<ProductDetailInfo> resultList;


    /**
     * Named page info but backed by pageResult; the presenter reads its max size and has-more flag
     * and tolerates null.
     */
    public PageInfoBean getPageInfo() {
        return pageResult;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageResult = pageInfo;
    }

    public ArrayList<ProductDetailInfo> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ProductDetailInfo> resultList) {
        this.resultList = resultList;
    }
}
