/*
 * Builds the buyer details attached to an order. It uses a chosen receiver address, or, when none
 * is given, the current resident's asset and profile held in DataConstants. buildOwner is the only
 * place that chooses between these sources; the rest are plain accessors.
 */
package com.braberel.domain;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;

import java.io.Serializable;

public class OwnerBean  implements Serializable{

	public static final long serialVersionUID = 145628252L;

	private String addressId;
	private String communityId;
	private int moneyType;
	/*userAddress string False * 用户地址 */
    /*userId string False * 用户ID */
    /*userName string False * 用户姓名 */
    /*userPhone string False * 用户电话 */
	private String userAddress;
	private String userId;
	private String userName;
	private String userPhone;

	/**
	 * Community id, money type and user id are filled the same way on both paths; only address id,
	 * address text, name and phone depend on add. DataConstants.getCurrentUser() is dereferenced
	 * on both paths, so a current user must be set before calling.
	 */
	public static OwnerBean buildOwner(MyReceiverAddress add,int moneyType){
		OwnerBean bean=new OwnerBean();
		if (add != null) {
			bean.setAddressId(add.getAddrId());
			// The two parts are joined with no separator, so area "AB" and detail "CD" give
			// "ABCD".
			bean.setUserAddress(add.getAreaAddr() + add.getDetailAddr());
			bean.setUserName(add.getReceiveUser());
			bean.setUserPhone(add.getPhone());
		}else{//以业主身份购买
			// With no receiver address, the owner's asset id serves as the address id, and the
			// asset's text including the community name serves as the address.
			bean.setAddressId(DataConstants.getCurrentAssetBean().getOwnerAssetId());
			bean.setUserAddress(DataConstants.getCurrentAssetBean().toStringWithCommName());
			bean.setUserName(DataConstants.getCurrentUser().getUserName());
			bean.setUserPhone(DataConstants.getCurrentUser().getMobileNum());
		}
		bean.setCommunityId(DataConstants.getCommunityId());
		bean.setMoneyType(moneyType);
		bean.setUserId(DataConstants.getCurrentUser().getUserId());
		return bean;

	}
	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
