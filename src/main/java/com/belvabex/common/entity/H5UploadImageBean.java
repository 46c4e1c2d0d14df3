/*
 * Holds the upload address, an upload type string and the local paths of pictures picked earlier.
 * All three are read only, and the path list is returned as held, not copied.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page's request to upload pictures it picked before.
 */
public class H5UploadImageBean implements Serializable {
    private String uploadUrl;
    private String type;
    private List<String> imageFilePaths;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getType() {
        return type;
    }

    public List<String> getImageFilePaths() {
        return imageFilePaths;
    }
}
