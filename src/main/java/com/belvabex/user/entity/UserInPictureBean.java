/*
 * A base response plus one data object that carries only an image URL; all fields are read-only.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * 登录注册入口页的宣传图
 */
public class UserInPictureBean extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
