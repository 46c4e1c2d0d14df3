/*
 * Sorts the user's addresses into three public lists, npassList, passList and pendList, under one
 * nested data object on the retrofit manager's BaseResp.
 */
package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.AddressBean;

import java.util.List;

public class UserAddressResp extends BaseResp {

    public DataBean data;

    public static class DataBean {
        public List<AddressBean> npassList;
        public List<AddressBean> passList;
        public List<AddressBean> pendList;
    }
}
