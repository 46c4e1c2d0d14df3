/*
 * Adds a typed data field to the library's base response, so each parsed reply carries its own
 * payload type.
 */
package com.belvabex.common.net.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * <p>================================================</p>
 * <p> 解析基类m.data </p>
 * <p>================================================</p>
 */

public class BaseRespCall<T>  extends BaseResp {
    public T data;
}
