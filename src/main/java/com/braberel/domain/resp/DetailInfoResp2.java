/*
 * Response wrapper carrying one DetailInfo2 in its data field, exposed through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.DetailInfo2;
import com.braberel.net.BaseEntity;

public class DetailInfoResp2 extends BaseEntity {

    private DetailInfo2 data;

    public DetailInfo2 getData() {
        return data;
    }

    public void setData(DetailInfo2 data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
