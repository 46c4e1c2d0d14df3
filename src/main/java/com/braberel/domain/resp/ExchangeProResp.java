/*
 * Extends BaseResp and carries one ExchangePro in its data field, through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.ExchangePro;

public class ExchangeProResp extends BaseResp {

    private ExchangePro data;

    public ExchangePro getData() {
        return data;
    }

    public void setData(ExchangePro data) {
        this.data = data;
    }
}
