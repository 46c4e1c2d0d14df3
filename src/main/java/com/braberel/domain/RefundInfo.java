/*
 * Holds the refund of a failed group-buy order: the real amount and refund number as strings, an
 * int money type code and a status string, all read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Refund of a failed group-buy order.
 */
public class RefundInfo implements Serializable {
    private String moneyReal;
    private String refundNumber;
    private int moneyType;
    private String status;

    public String getMoneyReal() {
        return moneyReal;
    }

    public String getRefundNumber() {
        return refundNumber;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getStatus() {
        return status;
    }
}
