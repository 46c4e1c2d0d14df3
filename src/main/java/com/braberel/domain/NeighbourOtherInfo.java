/*
 * Holds the profile of another resident shown in the neighbour feature: community, avatar, move-in
 * time, phone, asset, user id, nickname and user type, all as strings. Gson fills and writes it
 * through the @SerializedName keys. The getters and setters only read and write the matching field
 * with no checks, so a null passes through unchanged.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NeighbourOtherInfo implements Serializable
{
    /**
     * Fixed at 1L; changing it makes instances serialized under the old value fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 小区ID
     */
    @SerializedName("communityId")
    private String communityId;

    /**
     * 头像图片地址
     */
    @SerializedName("headPicName")
    private String headPicName;

    /**
     * 入住时间
     */
    @SerializedName("intime")
    private String intime;

    /**
     * 手机号
     */
    @SerializedName("mobileNum")
    private String mobileNum;


    @SerializedName("ownerAssetId")
    private String ownerAssetId;

    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;

    /**
     * 用户昵称
     */
    @SerializedName("userName")
    private String userName;

    /**
     * 用户类型
     */
    @SerializedName("userType")
    private String userType;

    public String getCommunityId()
    {
        return communityId;
    }

    public void setCommunityId(String communityId)
    {
        this.communityId = communityId;
    }

    public String getHeadPicName()
    {
        return headPicName;
    }

    public void setHeadPicName(String headPicName)
    {
        this.headPicName = headPicName;
    }

    public String getIntime()
    {
        return intime;
    }

    public void setIntime(String intime)
    {
        this.intime = intime;
    }

    public String getMobileNum()
    {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum)
    {
        this.mobileNum = mobileNum;
    }

    public String getOwnerAssetId()
    {
        return ownerAssetId;
    }

    public void setOwnerAssetId(String ownerAssetId)
    {
        this.ownerAssetId = ownerAssetId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }
}
