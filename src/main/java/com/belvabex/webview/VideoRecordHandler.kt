/*
 * Handles a bridge request to record media. It translates the JSON options into a Bundle and opens
 * UamaMediaRecordActivity. When a result arrives, it replies through the callback with a
 * VideoRecordCall serialized to JSON.
 */
package com.belvabex.webview

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import com.google.gson.Gson
import com.belvabex.webview.bean.VideoRecord
import com.belvabex.webview.bean.VideoRecordCall
import com.belvabex.webview.interfaces.MediaResultListener
import com.belvabex.webview.utils.UamaMedia
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * description 视频录制处理类
 */
internal class VideoRecordHandler(private val activity: Activity) : BridgeHandler {
    override fun handler(data: String?, callback: CallBackFunction) {
        //录制文件完成回调
        UamaWebSupportManager.videoRecordEndCall = callback
        data ?: return
        val videoRecord: VideoRecord = Gson().fromJson(data, VideoRecord::class.java)
        val bundle = Bundle()
        //视频时长和是否禁止拍照
        videoRecord.isBanTakePhoto?.apply {
            if (this) {
                bundle.putInt("supportType", 258)
            } else {
                bundle.putInt("supportType", 259)
            }
        } ?: bundle.putInt("supportType", 259)
        // Values above 3 are used as given and anything else becomes 15, so 10 stays 10 and 2
        // becomes 15; a missing value puts no key at all.
        videoRecord.maxRecordTime?.apply {
            if (this > 3) {
                bundle.putInt("maxRecordTime", this)
            } else {
                bundle.putInt("maxRecordTime", 15)
            }
        }
        UamaMediaRecordActivity.start(activity, bundle, object : MediaResultListener {
            override fun onMediaResult(bitmap: Bitmap?, thumbPath: String?, path: String?, type: String?) {
                val urlPath = UamaWebSupportManager.getHtmlPathByUrl(thumbPath)
                // The thumbnail path is converted for the page, but the media path is sent raw;
                // videoTime starts at 0 and is measured only when type is video.
                val videoRecordCall = VideoRecordCall(type, urlPath, path, 0)
                if ("video" == type) {
                    videoRecordCall.videoTime = UamaMedia.getInstance().getVideoTime(activity, path)
                    callback.onCallBack(Gson().toJson(videoRecordCall))
                } else {
                    callback.onCallBack(Gson().toJson(videoRecordCall))
                }
            }
        })
    }

}
