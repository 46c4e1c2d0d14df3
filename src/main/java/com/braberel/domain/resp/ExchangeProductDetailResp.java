/*
 * Extends BaseResp and carries one ExchangProductDetail in its data field, through a plain getter
 * and setter.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.ExchangProductDetail;

public class ExchangeProductDetailResp extends BaseResp {

    private ExchangProductDetail data;

    public ExchangProductDetail getData() {
        return data;
    }

    public void setData(ExchangProductDetail data) {
        this.data = data;
    }

}
