/*
 * Adds a list of product type entries, held in a private field named list, to the shared
 * BaseEntity fields through a getter and setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ProductTypeInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class ProTypeListResp extends BaseEntity{
    private List<ProductTypeInfo> list;

    public List<ProductTypeInfo> getList() {
        return list;
    }

    public void setList(List<ProductTypeInfo> list) {
        this.list = list;
    }
}
