package com.belvabex.oss

import java.io.File

/**
 * 获取OSS上传路径
 */
interface IOssUploadPath {
    /**
     * @param uploadType oss的uploadType
     * @param file       图片路径
     */
    fun getOssUploadPath(uploadType: String, file: File): String
}
