/*
 * Adds one MyBillDetailInfo, held as data, to what BaseEntity already carries.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class TenementOrderBean extends BaseEntity {

    private MyBillDetailInfo data;

    public MyBillDetailInfo getData() {
        return data;
    }

    public void setData(MyBillDetailInfo data) {
        this.data = data;
    }
}
