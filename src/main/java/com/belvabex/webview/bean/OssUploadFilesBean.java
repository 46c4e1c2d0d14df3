/*
 * Pairs a list of files to upload with one set of OSS parameters. isOssNotNull needs the
 * parameters to exist and allDataIsNotNull to pass.
 */
package com.belvabex.webview.bean;

import java.util.List;

public class OssUploadFilesBean {

    private UploadOSSBean ossParams;
    private List<UploadFileBean> files;

    public UploadOSSBean getOssParams() {
        return ossParams;
    }

    public void setOssParams(UploadOSSBean ossParams) {
        this.ossParams = ossParams;
    }

    public List<UploadFileBean> getFiles() {
        return files;
    }

    public void setFiles(List<UploadFileBean> files) {
        this.files = files;
    }

    public boolean isOssNotNull(){
        return ossParams != null && ossParams.allDataIsNotNull();
    }

    /**
     * An empty list counts the same as a missing one.
     */
    public boolean isFilesNotNull(){
        return files != null && files.size() > 0;
    }
}
