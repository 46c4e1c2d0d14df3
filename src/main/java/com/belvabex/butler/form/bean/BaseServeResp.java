/*
 * Adds a public list of BaseServeEntity items to the library's base response type.
 */
package com.belvabex.butler.form.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

public class BaseServeResp extends BaseResp {
    public List<BaseServeEntity> data;
}
