/*
 * Response envelope for the group list: BaseResp supplies the shared response fields and data
 * holds one page of groups.
 */
package com.belvabex.neighbours.main.group;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;

public class NeighboursGroupResp extends BaseResp implements Serializable {
    private static final long serialVersionUID = -4244121850999354182L;

    NeighboursGroupData data;

    public NeighboursGroupData getData() {
        return data;
    }

    public void setData(NeighboursGroupData data) {
        this.data = data;
    }

}
