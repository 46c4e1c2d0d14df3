/*
 * Response wrapper: a BaseEntity whose data field carries one PerfectUserInfoBean, set and read
 * through plain accessors.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class PerfectUserInfoBeanResp extends BaseEntity {

    private PerfectUserInfoBean data;

    public PerfectUserInfoBean getData() {
        return data;
    }

    public void setData(PerfectUserInfoBean data) {
        this.data = data;
    }
}
