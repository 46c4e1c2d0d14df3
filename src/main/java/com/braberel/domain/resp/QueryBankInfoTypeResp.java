/*
 * Adds a public list of TypeInfo entries for bank info types to BaseEntity.
 */
package com.braberel.domain.resp;

import com.braberel.domain.TypeInfo;
import com.braberel.net.BaseEntity;

import java.util.List;

public class QueryBankInfoTypeResp extends BaseEntity {

    public List<TypeInfo> data;
}
