/*
 * Holds the pay request as an untyped Object, so the caller must cast or convert it.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Union-pay (Alipay mode) pay info: the request handed to the pay SDK.
 */
public class UnAlipayInfo implements Serializable {
    private Object appPayRequest;

    public Object getAppPayRequest() {
        return appPayRequest;
    }
}
