/*
 * Response wrapper adding a typed data payload to the fields of the library's BaseResp.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class BaseRespCall<T> extends BaseResp {
    public T data;
}
