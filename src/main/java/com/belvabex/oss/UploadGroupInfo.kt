package com.belvabex.oss

/**
 *  待上传文件组
 */
data class UploadGroupInfo (var keyMapList:List<String> = mutableListOf(),
                       var filePaths:MutableList<String> =  mutableListOf(),
                       var uploadListener: UploadListener,
                       var isHandler: Boolean = false)
