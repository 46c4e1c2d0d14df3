/*
 * Holds the returned city entries as a public list on top of BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.CityInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

/**
 * 查询ETC支持的城市
 */

public class QueryCityResp extends BaseEntity {
    public List<CityInfo> data;
}
