/*
 * Carries the list of UploadAllSuccess entries in a package-private field, exposed through a
 * getter and a setter.
 */
package com.belvabex.webview.bean;

import java.util.List;

public class UploadAllCallBean {
    List<UploadAllSuccess> uploadData;

    public List<UploadAllSuccess> getUploadData() {
        return uploadData;
    }

    public void setUploadData(List<UploadAllSuccess> uploadData) {
        this.uploadData = uploadData;
    }
}
