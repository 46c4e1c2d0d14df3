/*
 * Response wrapper whose data field is a single boolean, read through isData.
 */
package com.braberel.domain.resp;

import com.braberel.net.BaseEntity;

public class BooleanEntity extends BaseEntity {
    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
