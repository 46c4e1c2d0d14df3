package com.belvabex.oss

interface IOssUpload {
    /**
     * 上传图片给予路径
     * @param uploadType oss的uploadType
     * @param filePaths 图片路径集合
     */
    fun upLoad(
            uploadType: String,
            filePaths: List<String>,
            uploadListener: UploadListener?,
            isStrongCheck: Boolean = false
    )


    /**
     * 取消所有重传
     */
    fun cancelUpload()

}
