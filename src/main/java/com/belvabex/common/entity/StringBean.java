/*
 * Wraps an answer whose data is a single string, null until filled.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * An answer whose data is a plain string.
 */
public class StringBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
