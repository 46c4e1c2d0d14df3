/*
 * Holds only a status string for a door request, with a getter and no setter.
 */
package com.braberel.dsm.bean;

import java.io.Serializable;

/**
 * Status of a smart-door request result.
 */
public class Result implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
