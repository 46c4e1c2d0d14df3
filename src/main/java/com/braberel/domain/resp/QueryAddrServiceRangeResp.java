/*
 * Answer to an address service range check: an int flag and a message text, both public fields.
 */
package com.braberel.domain.resp;

public class QueryAddrServiceRangeResp {

    public String invalidMsg;
    public int isServiceRange;
}
