/*
 * Pairs one file to upload with OSS parameters. isOssNotNull is true only when the parameters
 * exist and their allDataIsNotNull check also passes.
 */
package com.belvabex.webview.bean;

public class OssUploadFileBean {

    private UploadFileBean file;

    private UploadOSSBean ossParams;

    public UploadFileBean getFile() {
        return file;
    }

    public void setFile(UploadFileBean file) {
        this.file = file;
    }

    public UploadOSSBean getOssParams() {
        return ossParams;
    }

    public void setOssParams(UploadOSSBean ossParams) {
        this.ossParams = ossParams;
    }

    public boolean isOssNotNull(){
        return ossParams != null && ossParams.allDataIsNotNull();
    }
}
