/*
 * Maps a numeric payment type code to the label shown for it.
 */
package com.belvabex.common.utils;

public class PaymentUtils {

    /**
     * Several codes share one label: 1, 21 and 23 return the same text, as do 3, 12 and 14. Any
     * code not listed, such as 8 or 13, falls to the default "other payment" label.
     */
    public static String getPaymentByType(int type) {
        switch (type) {
            case 0:
                return "线下支付";
            case 1:
                return "支付宝支付";
            case 2:
                return "银联支付";
            case 3:
                return "微信支付";
            case 4:
                return "一网通支付";
            case 5:
                return "余额支付";
            case 6:
                return "通联支付";
            case 7:
                return "农行掌银支付";
            case 11:
                return "POS支付";
            case 9:
                return "线上支付";
            case 10:
                return "示例充值卡";
            case 21:
                return "支付宝支付";
            case 22:
                return "电子钱包";
            case 23:
                return "支付宝支付";
            case 12:
                return "微信支付";
            case 14:
                return "微信支付";
            default:
                return "其他支付";
        }
    }
}
