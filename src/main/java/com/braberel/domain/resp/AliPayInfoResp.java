/*
 * Carries a pay info id and a body string. Both fields are public, so they can be read directly or
 * through the getters.
 */
package com.braberel.domain.resp;

public class AliPayInfoResp {
    public String getPayInfoId() {
        return payInfoId;
    }

    public void setPayInfoId(String payInfoId) {
        this.payInfoId = payInfoId;
    }

    public String payInfoId;


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String body;
}
