/*
 * Mutable holder of one gallery item: an image path, a video URL, and the video flag telling which
 * of the two applies.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One picture (or the video) of a shop's area gallery.
 */
public class BusinessImage implements Serializable {
    private String urlPath;
    private String urlVideo;
    /**
     * video defaults to false, so an item counts as a picture until setVideo(true) is called.
     */
    private boolean video;

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
