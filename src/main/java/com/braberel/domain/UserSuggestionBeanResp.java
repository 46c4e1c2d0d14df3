/*
 * Adds a list of GiveOfferListInfo entries as data, stored and returned as the same reference
 * without copying.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.util.List;

public class UserSuggestionBeanResp extends BaseEntity {

    private List<GiveOfferListInfo> data;

    public List<GiveOfferListInfo> getData() {
        return data;
    }

    public void setData(List<GiveOfferListInfo> data) {
        this.data = data;
    }
}
