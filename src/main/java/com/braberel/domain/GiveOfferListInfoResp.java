/*
 * Response wrapper that adds a single GiveOfferListInfo payload, held in data, to what BaseEntity
 * carries.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class GiveOfferListInfoResp extends BaseEntity {
	private GiveOfferListInfo data ;

	public GiveOfferListInfo getData() {
		return data;
	}

	public void setData(GiveOfferListInfo data) {
		this.data = data;
	}
	
}
