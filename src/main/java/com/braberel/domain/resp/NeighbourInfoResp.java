/*
 * Response wrapper carrying one NeighbourInfo in its data field, through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.NeighbourInfo;

public class NeighbourInfoResp extends BaseEntity {
    private NeighbourInfo data;

    public NeighbourInfo getData() {
        return data;
    }

    public void setData(NeighbourInfo data) {
        this.data = data;
    }
}
