/*
 * Holds a single string, hls, with a getter and setter and no other logic.
 */
package com.braberel.domain;

public class MagicBoxBean {

    /**
     * hls : sdfsdf
     */

    private String hls;

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }
}
