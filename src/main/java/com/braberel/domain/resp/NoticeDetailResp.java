/*
 * Response wrapper carrying a single NoticeInfo in its data field, through plain accessors.
 */
package com.braberel.domain.resp;

import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.NoticeInfo;

public class NoticeDetailResp extends BaseEntity {
    private NoticeInfo data;

    public NoticeInfo getData() {
        return data;
    }

    public void setData(NoticeInfo data) {
        this.data = data;
    }
}
