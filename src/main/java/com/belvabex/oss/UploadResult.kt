package com.belvabex.oss

/**
 * 统计文件 上传结果
 */
data class UploadResult(var filePath: String,
                        var code: UploadResultEnum = UploadResultEnum.DEFAULT,
                        //uploadId集合所有和该文件有关系的uploadId标识
                        val idSet: MutableSet<String> = mutableSetOf(),
                        var uploadType: String = "",
                        var servicePath: String = "")
