/*
 * Wraps one UserNoticeNum as private data on top of BaseEntity, reached through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.UserNoticeNum;
import com.braberel.net.BaseEntity;

public class UserNoticeNumResp extends BaseEntity {
    private UserNoticeNum data;

    public UserNoticeNum getData() {
        return data;
    }

    public void setData(UserNoticeNum data) {
        this.data = data;
    }
}
