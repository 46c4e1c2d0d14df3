/*
 * Wraps one UnitRoomInfo as private data on top of BaseEntity, read and written through a getter
 * and setter.
 */
package com.braberel.domain.resp;

import com.braberel.domain.UnitRoomInfo;
import com.braberel.net.BaseEntity;

public class UnitRoomInfoResp extends BaseEntity {
    private UnitRoomInfo data;

    public UnitRoomInfo getData() {
        return data;
    }

    public void setData(UnitRoomInfo data) {
        this.data = data;
    }
}
