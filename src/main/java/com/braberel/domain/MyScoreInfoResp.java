package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * The user's points log (Gson bean).
 */
public class MyScoreInfoResp extends BaseResp {
}
