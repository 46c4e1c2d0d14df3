/*
 * Adds a public list of UnionTypeBean entries, held as data.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.util.List;

public class TradeUnionTypeBean extends BaseEntity {

    public List<UnionTypeBean> data;

}
