/*
 * Response wrapper carrying one ActivityDetailUsersBean in its data field, exposed through a plain
 * getter and setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ActivityDetailUsersBean;
import com.braberel.net.BaseEntity;

public class ActivityDetailUsersBeanResp extends BaseEntity {
    private ActivityDetailUsersBean data;

    public ActivityDetailUsersBean getData() {
        return data;
    }

    public void setData(ActivityDetailUsersBean data) {
        this.data = data;
    }
}
