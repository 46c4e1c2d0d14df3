/*
 * Carries product type entries like ProTypeListResp, but in a field named data instead of list,
 * and a field-based JSON mapper matches that field name.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ProductTypeInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class productTypeListResp extends BaseEntity{
    private List<ProductTypeInfo> data;

    public List<ProductTypeInfo> getData() {
        return data;
    }

    public void setData(List<ProductTypeInfo> data) {
        this.data = data;
    }
}
