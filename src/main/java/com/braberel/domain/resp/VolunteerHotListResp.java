/*
 * Bundles two public lists under one nested data object: volunteerActives typed as NeighbourInfo
 * and volunteers typed as VolunteerInfo, on top of BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.VolunteerInfo;
import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.NeighbourInfo;

import java.util.List;

public class VolunteerHotListResp extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public List<NeighbourInfo> volunteerActives;
        public List<VolunteerInfo> volunteers;
    }
}
