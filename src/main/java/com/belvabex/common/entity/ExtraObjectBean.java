/*
 * Holds the send type as an int, which reads as 0 when never set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Extra data of a message jump; sendType tells which kind of notice it is.
 */
public class ExtraObjectBean implements Serializable {
    private int sendType;

    public int getSendType() {
        return sendType;
    }
}
