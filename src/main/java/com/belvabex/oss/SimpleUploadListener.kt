/*
 * Callback for SimpleUpload: gets the put result or an error message.
 */
package com.belvabex.oss

import com.alibaba.sdk.android.oss.model.PutObjectResult

interface SimpleUploadListener {
    fun onSuccess(result: PutObjectResult)
    fun onError(msg: String)
}
