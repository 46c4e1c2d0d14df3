/*
 * BaseResp reply whose public data field carries a UnitRoomInfo list, accessed directly without
 * getters.
 */
package com.belvabex.xflc.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.domain.UnitRoomInfo;

import java.util.List;

public class UnitRoomInfoResp extends BaseResp {
	public List<UnitRoomInfo> data;
}
