/*
 * Describes one upload: the page's file, an optional converted file to send instead, a content
 * type, a target folder and the resulting URL. getObjectKey derives the bucket key on first use
 * and keeps it, so every later caller sees the same key.
 */
package com.belvabex.oss;

import android.text.TextUtils;

import java.io.File;

/**
 * One file to put into the OSS bucket: the page's file (filePath), the file actually sent
 * (uploadFilePath, e.g. the mp3 made from a wav), its content type, the bucket folder the page
 * names (ossDir) and, once uploaded, its address (url).
 */
public class UamaOssBean {
    private String filePath;
    private String uploadFilePath;
    private String contentType;
    private String ossDir;
    private String url;
    private String objectKey;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOssDir() {
        return ossDir;
    }

    public void setOssDir(String ossDir) {
        this.ossDir = ossDir;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The object's key in the bucket: ossDir, then the time of the first call and the name of the
     * file sent; fixed after the first call so the request and the address agree.
     */
    public String getObjectKey() {
        // Once set, the key stays fixed; changing ossDir or the paths afterwards does not change
        // it.
        if (objectKey == null) {
            // uploadFilePath wins when it is set, otherwise filePath is used; with neither, the
            // key ends in an empty file name.
            String path = TextUtils.isEmpty(uploadFilePath) ? filePath : uploadFilePath;
            // With current millis 123 and path /x/a.mp3, the name is 123_a.mp3.
            String name = System.currentTimeMillis() + "_" + (path == null ? "" : new File(path).getName());
            if (TextUtils.isEmpty(ossDir)) {
                objectKey = name;
            } else {
                // A slash is added only when ossDir lacks one: ossDir img and ossDir img/ both
                // give img/123_a.mp3.
                objectKey = ossDir.endsWith("/") ? ossDir + name : ossDir + "/" + name;
            }
        }
        return objectKey;
    }
}
