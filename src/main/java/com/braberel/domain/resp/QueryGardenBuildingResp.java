/*
 * Adds a public list of garden building entries to the retrofit manager's BaseResp.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.GardenBuildInfo;

import java.util.List;

public class QueryGardenBuildingResp extends BaseResp {
    public List<GardenBuildInfo> data;
}
