/*
 * Keeps the user in a private field named data, while its accessors are named getUserInfo and
 * setUserInfo.
 */
package com.braberel.domain.resp;

import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.UserInfo;

public class UserInfoResp extends BaseEntity {

    private UserInfo data;

    public UserInfo getUserInfo() {
        return data;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.data = userInfo;
    }
}
