/*
 * Holds one community's telephone data: an identifier, name, phone and remark, plus two lists of
 * Telephone entries, one for the community and one public. It is a plain getter/setter bean with
 * no checks. Every getter returns exactly the reference that was set, so an unset list comes back
 * as null, not as an empty list.
 */
package com.belvabex.butler.telephone.model;

import java.util.List;

public class TelephoneResp {
    private String communityInfoId;
    private String communityName;
    private String communityPhone;
    private String communityRemark;
    private List<Telephone> communityTelphoneList;
    private List<Telephone> publicTelphoneList;

    public String getCommunityInfoId() {
        return communityInfoId;
    }

    public void setCommunityInfoId(String communityInfoId) {
        this.communityInfoId = communityInfoId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityPhone() {
        return communityPhone;
    }

    public void setCommunityPhone(String communityPhone) {
        this.communityPhone = communityPhone;
    }

    public String getCommunityRemark() {
        return communityRemark;
    }

    public void setCommunityRemark(String communityRemark) {
        this.communityRemark = communityRemark;
    }

    /**
     * The accessors for the two lists are named ComTelList and PublicTelList rather than after
     * their fields, so code that matches by accessor name sees those names and not
     * communityTelphoneList or publicTelphoneList.
     */
    public List<Telephone> getComTelList() {
        return communityTelphoneList;
    }

    public void setComTelList(List<Telephone> communityTelphoneList) {
        this.communityTelphoneList = communityTelphoneList;
    }

    public List<Telephone> getPublicTelList() {
        return publicTelphoneList;
    }

    public void setPublicTelList(List<Telephone> publicTelphoneList) {
        this.publicTelphoneList = publicTelphoneList;
    }
}
