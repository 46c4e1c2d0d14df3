/*
 * Extends BaseResp and carries one MyBillDetailInfo in its data field, through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.MyBillDetailInfo;

public class MyBillDetailInfoResp extends BaseResp {
    private MyBillDetailInfo data;

    public MyBillDetailInfo getData() {
        return data;
    }

    public void setData(MyBillDetailInfo data) {
        this.data = data;
    }
}
