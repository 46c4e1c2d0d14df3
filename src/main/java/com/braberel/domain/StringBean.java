/*
 * Extends BaseEntity with a data field that holds the plain string result.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

/**
 * A response whose data is a plain string.
 */
public class StringBean extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
