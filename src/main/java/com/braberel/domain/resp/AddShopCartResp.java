/*
 * Response carrying a single public boolean flag named out.
 */
package com.braberel.domain.resp;

public class AddShopCartResp {
    /**
     * out : true
     */

    public boolean out;
}
