/*
 * Holds a list of work room tag entries on the retrofit manager's BaseResp, and is Serializable so
 * it can be passed in serialized form.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.WorkRoomTagInfo;

import java.io.Serializable;
import java.util.List;

public class WorkRoomLabelResp extends BaseResp implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the class shape
     * stays compatible.
     */
    private static final long serialVersionUID = 4291161115351878071L;
    List<WorkRoomTagInfo> data;

    public List<WorkRoomTagInfo> getData() {
        return data;
    }

    public void setData(List<WorkRoomTagInfo> data) {
        this.data = data;
    }
}
