/*
 * Adds a public list of neighbour entries to the retrofit manager's BaseResp.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.NeighbourOtherInfo;

import java.util.List;

public class SameHouseResp extends BaseResp {
    public List<NeighbourOtherInfo> data;
}
