/*
 * Extends BaseEntity with a statusX string and a nested DataBean of public String fields
 * describing a member, their device and a token. The fields have no accessors, so code fills and
 * reads them directly.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

public class ApplyMemberBean extends BaseEntity {

    public String statusX;
    public DataBean data;

    /**
     * Static nested, so a DataBean can be created without an enclosing ApplyMemberBean.
     */
    public static class DataBean {

        public String activeUserId;
        public String userName;
        public String fieds;
        public String userType;
        public String mobileNo;
        public String telephone;
        public String sex;
        public String birthday;
        public String relation;
        public String state;
        public String headPic;
        public String sign;
        public String userAddressId;
        public String version;
        public String appVersion;
        public String mobileVersion;
        public String deviceType;
        public String mobileType;
        public String mobileName;
        public String companyCode;
        public String userId;
        public String token;
    }
}
