/*
 * Holds the result of an order's pay-problem check as a status string and a message, both
 * read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Result of the pay-problem check of an order; status "1" means the order changed and should be reloaded.
 */
public class OrderPayProblem implements Serializable {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
