/*
 * Two distinct int codes, 1 and 2, classify a bill's kind.
 */
package com.belvabex.common.constant;

public final class BillCategory {

    /**
     * 普通账单
     */
    public static final int ORDINARY = 1;
    /**
     * 电子钱包账单
     */
    public static final int EWALLET = 2;
}
