/*
 * Handles a bridge request to upload several files. It parses the JSON request, configures
 * AliYunOss when parameters are supplied, and sorts the files into direct uploads and .wav files
 * that FFmpegConvertUtils converts first. Whatever the conversion outcome, the converted or
 * original .wav entries are merged into one list, and UamaWebSupportManager.uploadAllFiles runs
 * once for each request that has files. The callback is never called here; it is left on
 * UamaWebSupportManager.
 */
package com.belvabex.webview

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.belvabex.oss.AliYunOss
import com.belvabex.oss.UamaOssBean
import com.belvabex.webview.bean.OssUploadFilesBean
import com.belvabex.webview.ffmpep.FFmpegConvertUtils
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * description 批量上传文件
 */
internal class OssUploadFilesHandler(private val activity: Activity) :
    BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        // The callback is stored before the null check, so even a request without data replaces
        // the previously stored callback.
        UamaWebSupportManager.uploadOssFilesCall = function
        data ?: return
        val ossUploadFilesBean = Gson().fromJson(data, OssUploadFilesBean::class.java)
        if (!ossUploadFilesBean.isFilesNotNull()) {
            return
        }
        // Without OSS parameters the singleton is not reinitialised here and keeps whatever
        // configuration it already has.
        if (ossUploadFilesBean.isOssNotNull()) {
            AliYunOss.getInstance().init(
                activity.application,
                ossUploadFilesBean.ossParams.host,
                ossUploadFilesBean.ossParams.accessKeyId,
                ossUploadFilesBean.ossParams.accessKeySecret,
                ossUploadFilesBean.ossParams.bucketName
            )
        }
        val files = ossUploadFilesBean.files
        val uploadAll = ArrayList<UamaOssBean>()
        val uploadWavs = ArrayList<UamaOssBean>()
        files.filter {
            !it.filePath.isNullOrEmpty()
        }.forEach {
            val uamaOssBean = UamaOssBean()
            uamaOssBean.contentType = it.contentType
            uamaOssBean.filePath = it.filePath
            uamaOssBean.ossDir = it.uploadPath
            //音频格式转换
            if (!TextUtils.isEmpty(it.filePath) && it.filePath?.contains(".wav") == true) {
                uploadWavs.add(uamaOssBean)
            } else {
                uamaOssBean.uploadFilePath = uamaOssBean.filePath
                uploadAll.add(uamaOssBean)
            }
        }
        // For example, two images and one .wav give an uploadAll of size 2 before conversion and 3
        // once a listener adds the .wav entry; a null result or onFail falls back to the
        // unconverted beans.
        if (uploadWavs.size > 0) {
            FFmpegConvertUtils.convertAll(uploadWavs, object : FFmpegConvertUtils.ConvertAllCompleteListener {
                override fun onSuccess(uamaOssBeans: List<UamaOssBean>?) {
                    uamaOssBeans?.apply {
                        uploadAll.addAll(this)
                        UamaWebSupportManager.uploadAllFiles(activity, uploadAll)
                    } ?: let {
                        uploadAll.addAll(uploadWavs)
                        UamaWebSupportManager.uploadAllFiles(activity, uploadAll)
                    }
                }

                override fun onFail() {
                    uploadAll.addAll(uploadWavs)
                    UamaWebSupportManager.uploadAllFiles(activity, uploadAll)
                }
            })
        } else {
            UamaWebSupportManager.uploadAllFiles(activity, uploadAll)
        }
    }


}
