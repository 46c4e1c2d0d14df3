package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * The property's phone numbers of the community (Gson bean).
 */
public class PhoneGroupBean extends BaseResp {
}
