/*
 * Response wrapper carrying one OnlineShopInfo in its data field, through a plain getter and
 * setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.OnlineShopInfo;
import com.braberel.net.BaseEntity;

public class OnlineShopInfoResp extends BaseEntity {
    private OnlineShopInfo data;

    public OnlineShopInfo getData() {
        return data;
    }

    public void setData(OnlineShopInfo data) {
        this.data = data;
    }
}
