/*
 * Extension checks on an UploadGroupInfo that look up each keyMapList entry in
 * RealOssUpload.uploadResultCache. isDealOver tells whether every file has left DEFAULT and
 * collects servicePaths into filePaths; isSuccess also needs none FAILED.
 */
package com.belvabex.oss

/**
 * 判断组内文件是否处理完成
 */
fun UploadGroupInfo.isDealOver():Boolean{
    // Clearing first keeps repeated calls from appending paths twice; an early false leaves it
    // partly filled.
    filePaths.clear()
    this.keyMapList.map {
        if (RealOssUpload.uploadResultCache[it] == null||RealOssUpload.uploadResultCache[it]!!.code == UploadResultEnum.DEFAULT){
            return false
        }else{
            filePaths.add(RealOssUpload.uploadResultCache[it]!!.servicePath)
        }
    }
    return true
}


/**
 * 一组  UploadGroupInfo成功并不意味着 里面的文件都成功，判断组内文件完成之后是否有未成功的还是成功
 */
fun UploadGroupInfo.isSuccess():Boolean{
    this.keyMapList.forEach {
        RealOssUpload.uploadResultCache[it]?.let { cache ->
            when(cache.code){
                UploadResultEnum.DEFAULT -> return false
                UploadResultEnum.FAILED -> return false
                else -> {}
            }
        } ?: return false
    }
    return true
}
