/*
 * Holds the returned card type entries as a public list on top of BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.EtcCardInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

/**
 * 查询商城ETC卡类型
 */

public class QueryCardTypeResp extends BaseEntity {
    public List<EtcCardInfo> data;
}
