/*
 * Holds one read-only picture URL, in the field name.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A picture attached to a reward; name is its URL.
 */
public class PicInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
