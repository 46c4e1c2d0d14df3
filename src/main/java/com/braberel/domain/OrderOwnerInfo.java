/*
 * Describes who an order is for: receiving address id and text, community, money type, and the
 * user's id, name and phone. creatOrderOwner fills all seven fields in one call; the setters and
 * getters then work on single fields without checks.
 */
package com.braberel.domain;

import java.io.Serializable;

public class OrderOwnerInfo implements Serializable{
    private static final long serialVersionUID = 1L;

    private String addressId;
    private String communityId;
    /**
     * A primitive int, so an unset value reads 0 rather than null.
     */
    private int moneyType;
    private String userAddress;
    private String userId;
    private String userName;
    private String userPhone;

    /**
     * Argument order is not field order: userAddress comes second and communityId third, before
     * moneyType. The five Strings can be swapped without a compile error, so callers must follow
     * this order exactly.
     */
    public static OrderOwnerInfo creatOrderOwner(String addressId, String userAddress, String communityId, int moneyType,
                                                 String userId, String userName, String userPhone) {
        OrderOwnerInfo bean = new OrderOwnerInfo();
        bean.setAddressId(addressId);
        bean.setCommunityId(communityId);
        bean.setMoneyType(moneyType);
        bean.setUserAddress(userAddress);
        bean.setUserId(userId);
        bean.setUserName(userName);
        bean.setUserPhone(userPhone);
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
