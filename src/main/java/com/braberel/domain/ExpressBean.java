/*
 * Three read-only strings filled by parsing, since the class has no setters.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A courier company: name, company code and pinyin initials for the index bar.
 */
public class ExpressBean implements Serializable {
    private String name;
    /**
     * number holds the company code, not a waybill number.
     */
    private String number;
    private String shortPin;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getShortPin() {
        return shortPin;
    }
}
