/*
 * Response wrapper carrying one ActivityDetailBean in its data field, exposed through a plain
 * getter and setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ActivityDetailBean;
import com.braberel.net.BaseEntity;

public class ActivityDetailBeanResp extends BaseEntity {
    private ActivityDetailBean data;

    public ActivityDetailBean getData() {
        return data;
    }

    public void setData(ActivityDetailBean data) {
        this.data = data;
    }
}
