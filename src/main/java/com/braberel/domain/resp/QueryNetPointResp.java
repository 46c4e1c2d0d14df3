/*
 * Adds a public list of branch entries to BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.BranchInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class QueryNetPointResp extends BaseEntity {
    public List<BranchInfo> data;
}
