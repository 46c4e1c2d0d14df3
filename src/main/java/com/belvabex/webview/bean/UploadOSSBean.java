/*
 * Keeps the four account values behind getters and setters. allDataIsNotNull is the only check it
 * offers, and it tests for null alone.
 */
package com.belvabex.webview.bean;

/**
 * The OSS account the page sends with Uama_ossUploadFile(s).
 */
public class UploadOSSBean {
    private String host;
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * True only when all four values are non-null. Empty strings pass, and a single missing value,
     * such as bucketName, makes it false.
     */
    public boolean allDataIsNotNull() {
        return host != null && accessKeyId != null && accessKeySecret != null && bucketName != null;
    }
}
