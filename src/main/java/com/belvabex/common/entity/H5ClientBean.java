/*
 * Carries the mini program id and the path to open in it, both as strings with getters only;
 * either is null until filled.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A page's request to open a mini program.
 */
public class H5ClientBean implements Serializable {
    private String appletId;
    private String appletPath;

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }
}
