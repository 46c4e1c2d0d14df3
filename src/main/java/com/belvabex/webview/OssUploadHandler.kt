/*
 * Handles a bridge request to upload a single file. It parses the JSON, configures AliYunOss when
 * parameters are present, builds one UamaOssBean and passes it to
 * UamaWebSupportManager.uploadFile. A .wav path is converted first, and the upload starts from the
 * conversion listener, using the original path if conversion fails.
 */
package com.belvabex.webview

import android.app.Activity
import com.google.gson.Gson
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.bean.OssUploadFileBean
import com.belvabex.webview.ffmpep.FFmpegConvertUtils
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * description oss 文件管理
 */
internal class OssUploadHandler(private val activity: Activity) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        // The callback is only stored for UamaWebSupportManager and is never called here; it is
        // replaced even when data is null.
        UamaWebSupportManager.uploadOssFileCall = function
        data ?: return
        val ossUploadFileBean = Gson().fromJson(data, OssUploadFileBean::class.java)
        ossUploadFileBean.file ?: return
        if (ossUploadFileBean.isOssNotNull()) {
            AliYunOss.getInstance().init(
                activity.application,
                ossUploadFileBean.ossParams.host,
                ossUploadFileBean.ossParams.accessKeyId,
                ossUploadFileBean.ossParams.accessKeySecret,
                ossUploadFileBean.ossParams.bucketName
            )
        }
        val file = ossUploadFileBean.file
        val uamaOssBean = UamaOssBean()
        uamaOssBean.contentType = file.contentType
        uamaOssBean.ossDir = file.uploadPath
        // A null or empty filePath skips conversion but still falls through to an upload with that
        // value.
        if (!file.filePath.isNullOrEmpty()) {
            //音频格式转换
            if (file.filePath?.contains(".wav") == true) {
                FFmpegConvertUtils.convert(file.filePath, object : FFmpegConvertUtils.ConvertCompleteListener {
                    override fun onSuccess(path: String) {
                        uamaOssBean.filePath = path
                        UamaWebSupportManager.uploadFile(activity, uamaOssBean)
                    }

                    override fun onFail() {
                        uamaOssBean.filePath = file.filePath
                        UamaWebSupportManager.uploadFile(activity, uamaOssBean)
                    }
                })
                // Returning here keeps the synchronous upload below from running a second time, so
                // the listener performs the only upload.
                return
            }
        }
        uamaOssBean.filePath = file.filePath
        UamaWebSupportManager.uploadFile(activity, uamaOssBean)
    }
}
