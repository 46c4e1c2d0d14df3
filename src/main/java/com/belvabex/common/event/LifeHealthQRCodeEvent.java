/*
 * Event carrying the code read by a supermarket scan; the code is fixed at construction.
 */
package com.belvabex.common.event;

/**
 * 电子生鲜-超市扫码
 */
public class LifeHealthQRCodeEvent {

    /**
     * Kept as given, which may be null.
     */
    private String code;

    public LifeHealthQRCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
