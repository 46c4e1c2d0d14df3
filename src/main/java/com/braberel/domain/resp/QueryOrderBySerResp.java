/*
 * Holds one search hit as public fields with no accessors. subHandle is an int, so it reads 0 when
 * nothing sets it.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * An order found by the order search; data is its display data.
 */
public class QueryOrderBySerResp implements Serializable {

    public String data;
    public String orderId;
    public String sourceType;
    public String orderDetailThirdUrl;
    public int subHandle;
}
