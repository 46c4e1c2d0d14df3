/*
 * Wraps a NeighboursEntity payload in the common BaseResp response and keeps a fixed
 * serialVersionUID for serialisation.
 */
package com.belvabex.neighbours.main.last;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;

public class NeighboursResp extends BaseResp implements Serializable{

    private static final long serialVersionUID = -5657134198228444106L;
    NeighboursEntity data;

    public NeighboursEntity getData() {
        return data;
    }

    public void setData(NeighboursEntity data) {
        this.data = data;
    }
}
