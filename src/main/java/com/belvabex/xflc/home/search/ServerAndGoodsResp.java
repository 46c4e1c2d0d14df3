/*
 * Holds the services and goods half of a search result, as two lists with getters only; the
 * getters return the held list references as they are.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

/**
 * 搜索结果中的服务和商品
 */
public class ServerAndGoodsResp {
    private List<IconBean> serverList;
    private List<ProductDetailInfo> productList;

    public List<IconBean> getServerList() {
        return serverList;
    }

    public List<ProductDetailInfo> getProductList() {
        return productList;
    }
}
