/*
 * Holds one setting as a string, so the "1" value must be compared as text and not as a number.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Visitor pass settings of the community; smsStatus "1" means an SMS reminder is sent.
 */
public class CommunityVisitorSetting implements Serializable {
    private String smsStatus;

    public String getSmsStatus() {
        return smsStatus;
    }
}
