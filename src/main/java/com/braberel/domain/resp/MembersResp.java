/*
 * Response wrapper carrying a single ActivityApplyMemberBean, not a list, in its data field.
 */
package com.braberel.domain.resp;

import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.net.BaseEntity;

public class MembersResp extends BaseEntity {
    private ActivityApplyMemberBean data;

    public ActivityApplyMemberBean getData() {
        return data;
    }

    public void setData(ActivityApplyMemberBean data) {
        this.data = data;
    }
}
