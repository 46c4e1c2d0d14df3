/*
 * Read-only pair of a payment method code and its pay info string; PayType lists the method codes.
 */
package com.belvabex.common.entity;

public class H5PayBean {

    private int moneyType;
    private String payInfo;

    public int getMoneyType() {
        return moneyType;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public class PayType {
        public static final int WX = 12;
        public static final int ZFB = 1;
        public static final int YLZFB = 21;
    }
}
