/*
 * Describes one picture of the device album: an id, the absolute path, a thumbnail path and a
 * choose flag, all with getters and setters so a picker can fill and mark it.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A picture of the phone's album and whether it is chosen.
 */
public class PhoneInfos implements Serializable {
    private String image_id;
    private String path_absolute;
    private String thumbnailPath;
    /**
     * Starts false, the Java default for a boolean field, until setChoose marks the picture.
     */
    private boolean choose;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getPath_absolute() {
        return path_absolute;
    }

    public void setPath_absolute(String path_absolute) {
        this.path_absolute = path_absolute;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
