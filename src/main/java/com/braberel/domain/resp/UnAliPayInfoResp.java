/*
 * Pairs a parsed callback body with its pay info id string, both public.
 */
package com.braberel.domain.resp;

import com.braberel.domain.UnAlipayInfo;

/**
 * ETC支付宝支付解析支付回调信息
 */
public class UnAliPayInfoResp {
    public UnAlipayInfo body;
    public String payInfoId;
}
