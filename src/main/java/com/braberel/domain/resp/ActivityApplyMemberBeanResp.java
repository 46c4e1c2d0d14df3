/*
 * Response wrapper whose data field holds a list of ActivityApplyMemberBean entries, read and
 * replaced as a whole through getData and setData.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.net.BaseEntity;

import java.util.List;

public class ActivityApplyMemberBeanResp extends BaseEntity {
    List<ActivityApplyMemberBean> data;

    public List<ActivityApplyMemberBean> getData() {
        return data;
    }

    public void setData(List<ActivityApplyMemberBean> data) {
        this.data = data;
    }
}
