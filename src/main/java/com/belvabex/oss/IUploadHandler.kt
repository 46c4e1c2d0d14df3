/*
 * Callbacks that let callers customise single upload results and handle grouped upload
 * information.
 */
package com.belvabex.oss

/**
 * 自定义逻辑
 */
interface IUploadHandler {
    //定制返回信息
    fun postUploadResult(result: UploadResult)

    fun handlerResult(uploadGroupInfo: UploadGroupInfo)
}
