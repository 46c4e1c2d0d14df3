/*
 * Wraps a single boolean state flag, read with isState and written with setState.
 */
package com.braberel.domain;

public class WebViewBackStateInfo{
    boolean state;
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

}
