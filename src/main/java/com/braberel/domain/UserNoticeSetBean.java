/*
 * Extends BaseResp with a public DataBean holding a user id, an int app type, an isAccept string
 * and adviceReplyNum.
 */
package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class UserNoticeSetBean extends BaseResp{

    public static class DataBean {
        public String userId;
        public int appType;
        public String isAccept;
        /**
         0 接收，1拒收
         */

        public int adviceReplyNum;
    }
    public DataBean data;
}
