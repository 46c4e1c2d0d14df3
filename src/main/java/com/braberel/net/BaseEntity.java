/*
 * Both fields are public and the getters return them unchanged, so reading a field or its getter
 * gives the same value.
 */
package com.braberel.net;

import java.io.Serializable;

/**
 * Base of the old-style responses: status ("100" = success) and msg, read directly and through the getters; filled by Gson.
 */
public class BaseEntity implements Serializable {

    public String status;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
