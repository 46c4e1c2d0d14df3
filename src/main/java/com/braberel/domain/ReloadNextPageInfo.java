/*
 * Collects the parameters of the next home-feed page: token, page index, default community and
 * room, user id, area code and location. It has setters only, so a caller fills it field by field
 * and passes the whole object on; nothing in this class reads the values back.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Parameters of the next page of the home feed.
 */
public class ReloadNextPageInfo implements Serializable {
    private String token;
    private int pageIndex;
    private String defCommunityId;
    private String defRoomId;
    private String userId;
    private String areaCode;
    private String latitude;
    private String longitude;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    public void setDefRoomId(String defRoomId) {
        this.defRoomId = defRoomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
