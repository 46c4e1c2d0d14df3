/*
 * Wraps one TreasureMainInfo as private data on top of BaseEntity, reached through a plain getter
 * and setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.TreasureMainInfo;
import com.braberel.net.BaseEntity;

public class TreasureMainInfoResp extends BaseEntity {

    private TreasureMainInfo data;

    public TreasureMainInfo getData() {
        return data;
    }

    public void setData(TreasureMainInfo data) {
        this.data = data;
    }

}
