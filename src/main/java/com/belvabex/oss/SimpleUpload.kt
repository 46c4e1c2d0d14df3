/*
 * Wraps one OSS put-object upload: upLoad builds a PutObjectRequest for OssProvider's bucket,
 * starts it asynchronously and passes the outcome to a SimpleUploadListener. The task is kept in
 * ossAsyncTask so cancelUpload can stop it.
 */
package com.belvabex.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * 简单的上传封装
 */
class SimpleUpload {

    /**
     * Holds only the latest task; each upLoad overwrites it, so cancelUpload reaches just the most
     * recent upload.
     */
    var ossAsyncTask: OSSAsyncTask<PutObjectResult>? = null
    /**
     * 上传
     * uploadType   上传地址
     * path  文件路径
     */
    fun upLoad(uploadType: String, path: String?, uploadListener: SimpleUploadListener) {
        // An unfinished earlier task is only logged, not cancelled, so two uploads can run at
        // once.
        if (ossAsyncTask != null) {
            if (ossAsyncTask!!.isCanceled) {
                Log.i("SimpleUpload", "上次上传==结束")
            } else if (ossAsyncTask!!.isCompleted) {
                Log.i("SimpleUpload", "上次上传==结束")
            } else {
                Log.w("SimpleUpload", "上次上传未结束")
            }
        }
        val put = PutObjectRequest(OssProvider.ossBucketName, uploadType, path)
        ossAsyncTask = OssProvider.instance.providerOss().asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                uploadListener.onSuccess(result)
            }

            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                clientExcepion?.printStackTrace()
                // A service error sends its message, or an empty string if null; a client-only
                // failure sends a fixed message.
                serviceException?.let {
                    uploadListener.onError(it.message ?: "")
                } ?: let {
                    uploadListener.onError("上传失败")
                }
            }
        })
    }

    /**
     * 取消上传
     */
    fun cancelUpload() {
        ossAsyncTask?.let {
            if (!it.isCanceled && !it.isCompleted) {
                it.cancel()
            }
        }
    }

}
