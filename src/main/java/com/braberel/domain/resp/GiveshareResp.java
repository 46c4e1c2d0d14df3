/*
 * Holds a single out value, kept as a string rather than a boolean.
 */
package com.braberel.domain.resp;

public class GiveshareResp {

    /**
     * out : true
     */

    String out;

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }
}
