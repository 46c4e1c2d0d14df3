/*
 * Carries a single public url string returned in a response.
 */
package com.braberel.domain.resp;

public class CmbResp {
    public String url; //跳转到招商银行APP的Scheme
}
