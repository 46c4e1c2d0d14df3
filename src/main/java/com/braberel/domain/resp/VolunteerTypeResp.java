/*
 * Adds a public list of TypeInfo entries for volunteer types to BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.TypeInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class VolunteerTypeResp extends BaseEntity {
    public List<TypeInfo> data;
}
