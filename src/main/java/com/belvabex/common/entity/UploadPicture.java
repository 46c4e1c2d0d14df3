/*
 * Holds the temp paths of the picked pictures. The setter stores the list it is given, not a copy,
 * so the caller's later changes show in it.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures picked, answered to the page.
 */
public class UploadPicture implements Serializable {
    private List<String> tempFilePaths;

    public void setTempFilePaths(List<String> tempFilePaths) {
        this.tempFilePaths = tempFilePaths;
    }
}
