/*
 * Carries a payment status and payment method reported through the H5 bridge; PayResult's
 * constants name status codes, and the moneyType codes match H5PayBean.PayType.
 */
package com.belvabex.common.entity;

public class H5BridgePayResult {

    /**
     * 支付状态码
     */
    public int payStatus;

    /**
     * moneyType : 1 支付宝 12 微信 21 银联支付宝
     */
    public int moneyType;

    public class PayResult {
        public static final int SUCCESS = 1;
        public static final int FAILURE = -1;
        public static final int CANCEL = -2;                  //h5用户主动取消
        public static final int WAIT = 103;
        public static final int H5QueryStatus = -100;         //微信h5查询订单信息
    }

}
