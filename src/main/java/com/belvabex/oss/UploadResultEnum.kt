package com.belvabex.oss

/**
 * 上传结果
 */
enum class UploadResultEnum(code:Int){
    /***
     * 上传成功
     */
    SUCCESS(1),
    /**
     * 上传失败
     */
    FAILED(-1),
    /**
     * 还未上传
     */
    DEFAULT(0)
}
