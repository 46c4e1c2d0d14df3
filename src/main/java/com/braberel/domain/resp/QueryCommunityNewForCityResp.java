/*
 * Builds on the retrofit manager's BaseResp, not BaseEntity, and adds the community list as public
 * data.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.CommunityInfo;

import java.util.List;

/**
 * 获取当前版本支持的城市的小区列表
 */

public class QueryCommunityNewForCityResp extends BaseResp {
    public List<CommunityInfo> data;
}
