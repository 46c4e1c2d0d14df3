/*
 * Holds a page's picture request. type and maxCount are ints that read as 0 when never set, and
 * isFrontCamera is a string rather than a boolean.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A page's request to take or pick pictures: type (camera, album or both), how many, which camera.
 */
public class H5PickBean implements Serializable {
    private int type;
    private int maxCount;
    private String isFrontCamera;

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getIsFrontCamera() {
        return isFrontCamera;
    }
}
