/*
 * Response body of login-type calls: the base response fields plus a DataBean with a flag string,
 * token, alias, user id, default community and room, a first-login flag and a list of addresses.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.UserAddressBean;

import java.util.List;

/**
 * 登录、注册、完善业主信息的返回
 */
public class LoginResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "0" 表示还没有关联房屋：不保存登录信息，先去关联房屋
         */
        private String flag;
        /**
         * RegisterCompleteActivity.registerSuc stores token, alias, userId, the default community
         * and room, and firstLogin; it reads neither flag nor userAddressList.
         */
        private String token;
        private String alias;
        private String userId;
        private String defCommunityId;
        private String defRoomId;
        private boolean firstLogin;
        /**
         * 手机号在物业登记过的房屋，可直接关联
         */
        private List<UserAddressBean> userAddressList;

        public String getFlag() {
            return flag;
        }

        public String getToken() {
            return token;
        }

        public String getAlias() {
            return alias;
        }

        public String getUserId() {
            return userId;
        }

        public String getDefCommunityId() {
            return defCommunityId;
        }

        public String getDefRoomId() {
            return defRoomId;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }

        public List<UserAddressBean> getUserAddressList() {
            return userAddressList;
        }
    }
}
