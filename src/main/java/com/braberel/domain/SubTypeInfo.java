/*
 * Pairs a service sub-type's display name with the value sent in its place, both read-only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A sub-type of a service: display name and value sent with the order.
 */
public class SubTypeInfo implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
