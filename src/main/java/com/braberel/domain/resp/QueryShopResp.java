/*
 * Adds a public list of shop entries to BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ShopBean;
import com.braberel.net.BaseEntity;

import java.util.List;

public class QueryShopResp extends BaseEntity {
    public List<ShopBean> data;
}
